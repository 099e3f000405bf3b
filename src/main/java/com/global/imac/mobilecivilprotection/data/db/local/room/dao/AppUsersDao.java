/*
 * Lists all stored AppUsers, either blocking or deferred in a Single.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;

import com.global.imac.mobilecivilprotection.data.models.account.AppUsers;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface AppUsersDao extends BaseDao<AppUsers> {
    /**
     * An empty table gives an empty list rather than null, so the Single emits an empty list.
     */
    @Query("SELECT * FROM AppUsers")
    List<AppUsers> getAppUsersNow();

    default Single<List<AppUsers>> getAppUsers() {
        return Single.fromCallable(this::getAppUsersNow);
    }
}
