/*
 * Reads one App360 row, either blocking or deferred in a Single.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;

import com.global.imac.mobilecivilprotection.data.models.account.App360;

import io.reactivex.rxjava3.core.Single;

@Dao
public interface App360Dao extends BaseDao<App360> {
    /**
     * No ORDER BY: when several rows exist, which one comes back is unspecified.
     */
    @Query("SELECT * FROM App360 LIMIT 1")
    App360 getFirst();

    /**
     * An empty table makes getFirst return null, which fromCallable turns into a
     * NullPointerException error.
     */
    default Single<App360> getAll() {
        return Single.fromCallable(this::getFirst);
    }
}
