/*
 * Reads every Monitoreo row, blocking or as a deferred Single; writes come from BaseDao.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;

import com.global.imac.mobilecivilprotection.data.models.account.Monitoreo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface MonitoreoDao extends BaseDao<Monitoreo> {
    /**
     * Unordered; holds at most one row per userId, since that is the primary key.
     */
    @Query("SELECT * FROM Monitoreo")
    List<Monitoreo> getAllMonitoreoNow();

    default Single<List<Monitoreo>> getAllMonitoreo() {
        return Single.fromCallable(this::getAllMonitoreoNow);
    }
}
