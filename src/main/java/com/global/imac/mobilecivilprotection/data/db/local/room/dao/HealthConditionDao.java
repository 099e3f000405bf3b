/*
 * HealthCondition table access limited to the inherited insert and update methods; it has no
 * query.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;

import com.global.imac.mobilecivilprotection.data.models.account.HealthCondition;

@Dao
public interface HealthConditionDao extends BaseDao<HealthCondition> {
}
