package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;
import com.global.imac.mobilecivilprotection.data.models.account.HealthCondition;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface HealthConditionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertNow(List<HealthCondition> healthConditions);

    default Single<List<Long>> insert(List<HealthCondition> healthConditions) {
        return Single.fromCallable(() -> insertNow(healthConditions));
    }
}
