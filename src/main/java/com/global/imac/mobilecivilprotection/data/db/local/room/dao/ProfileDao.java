/*
 * Reads every Profile row, blocking or as a deferred Single; writes come from BaseDao.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;

import com.global.imac.mobilecivilprotection.data.models.account.Profile;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface ProfileDao extends BaseDao<Profile> {
    /**
     * Unordered; at most one row per idUsuario, the primary key.
     */
    @Query("SELECT * FROM Profile")
    List<Profile> getAllNow();

    default Single<List<Profile>> getAll() {
        return Single.fromCallable(this::getAllNow);
    }
}
