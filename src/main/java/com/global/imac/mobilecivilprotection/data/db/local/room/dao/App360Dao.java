package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;
import com.global.imac.mobilecivilprotection.data.models.account.App360;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface App360Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertNow(List<App360> app360);

    @Query("SELECT * FROM App360 LIMIT 1")
    App360 getFirst();

    @Update
    int updateNow(App360 app360);

    default Single<List<Long>> insert(List<App360> app360) {
        return Single.fromCallable(() -> insertNow(app360));
    }

    default Single<App360> getAll() {
        return Single.fromCallable(this::getFirst);
    }

    default Single<Integer> update(App360 app360) {
        return Single.fromCallable(() -> updateNow(app360));
    }
}
