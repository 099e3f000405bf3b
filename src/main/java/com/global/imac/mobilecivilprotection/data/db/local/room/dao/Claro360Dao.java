package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;
import com.global.imac.mobilecivilprotection.data.models.account.Claro360;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface Claro360Dao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertNow(Claro360 claro360);

    default Single<Long> insert(Claro360 claro360) {
        return Single.fromCallable(() -> insertNow(claro360));
    }
}
