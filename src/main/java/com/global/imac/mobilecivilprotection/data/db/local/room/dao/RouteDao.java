/*
 * Stores RoutePoint rows and reads or clears them all at once.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;

import com.global.imac.mobilecivilprotection.domain.empresa360.RoutePoint;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface RouteDao extends BaseDao<RoutePoint> {
    /**
     * Ordered by id, which fixes the order of points in a batch; this read has no Single form and
     * always blocks.
     */
    @Query("SELECT * FROM RoutePoint ORDER BY id")
    List<RoutePoint> getAll();

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM RoutePoint")
    int deleteAllNow();

    default Single<Integer> deleteAll() {
        return Single.fromCallable(this::deleteAllNow);
    }
}
