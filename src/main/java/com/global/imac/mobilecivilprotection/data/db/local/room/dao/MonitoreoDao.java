package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;
import com.global.imac.mobilecivilprotection.data.models.account.Monitoreo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface MonitoreoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertNow(List<Monitoreo> monitoreo);

    @Query("SELECT * FROM Monitoreo")
    List<Monitoreo> getAllMonitoreoNow();

    default Single<List<Long>> insert(List<Monitoreo> monitoreo) {
        return Single.fromCallable(() -> insertNow(monitoreo));
    }

    default Single<List<Monitoreo>> getAllMonitoreo() {
        return Single.fromCallable(this::getAllMonitoreoNow);
    }
}
