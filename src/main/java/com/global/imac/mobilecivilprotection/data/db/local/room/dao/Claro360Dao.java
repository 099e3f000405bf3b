/*
 * Claro360 table access using only the inherited insert and update methods.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.Dao;

import com.global.imac.mobilecivilprotection.data.models.account.Claro360;

@Dao
public interface Claro360Dao extends BaseDao<Claro360> {
}
