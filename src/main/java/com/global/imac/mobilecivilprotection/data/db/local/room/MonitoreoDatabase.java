/*
 * Room database with seven tables, one per listed entity, handing out one DAO for each.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room;

import androidx.room.*;

import com.global.imac.mobilecivilprotection.data.db.local.room.dao.*;
import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.domain.empresa360.RoutePoint;

/**
 * Schema version 1 with no exported schema: changing any entity's fields needs a higher version
 * and a migration, otherwise Room fails when it opens a database made with the old schema.
 */
@Database(entities = {App360.class, Claro360.class, Profile.class, HealthCondition.class, Monitoreo.class, AppUsers.class, RoutePoint.class},
        version = 1, exportSchema = false)
public abstract class MonitoreoDatabase extends RoomDatabase {
    public abstract App360Dao app360Dao();

    public abstract Claro360Dao claro360Dao();

    public abstract ProfileDao profileDao();

    public abstract HealthConditionDao healthConditionDao();

    public abstract MonitoreoDao monitoreoDao();

    public abstract AppUsersDao appUsersDao();

    public abstract RouteDao routeDao();
}
