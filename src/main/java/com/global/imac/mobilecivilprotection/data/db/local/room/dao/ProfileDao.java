package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;
import com.global.imac.mobilecivilprotection.data.models.account.Profile;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface ProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertNow(List<Profile> profiles);

    @Query("SELECT * FROM Profile")
    List<Profile> getAllNow();

    @Update
    int updateNow(Profile profile);

    default Single<List<Long>> insert(List<Profile> profiles) {
        return Single.fromCallable(() -> insertNow(profiles));
    }

    default Single<List<Profile>> getAll() {
        return Single.fromCallable(this::getAllNow);
    }

    default Single<Integer> update(Profile profile) {
        return Single.fromCallable(() -> updateNow(profile));
    }
}
