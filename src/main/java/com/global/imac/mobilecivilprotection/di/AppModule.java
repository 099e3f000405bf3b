/*
 * Provides the app's two Retrofit clients, its single Room database and the DAOs drawn from that
 * database, all through the Hilt singleton component. Both services are built by one helper that
 * adds Gson conversion and RxJava 3 call adapters, so service methods can return RxJava types. The
 * DAO providers are unscoped, but every one of them reads from the same singleton
 * MonitoreoDatabase instance.
 */
package com.global.imac.mobilecivilprotection.di;

import android.content.Context;

import androidx.room.Room;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.data.apiservice.*;
import com.global.imac.mobilecivilprotection.data.db.local.room.MonitoreoDatabase;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.*;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The platform and facial service addresses: system properties plataforma.url and facial.url, else BuildConfig. */
@Module
@InstallIn(SingletonComponent.class)
public class AppModule {

    /**
     * Shared builder for both services: the base URL plus Gson and RxJava 3 adapters, then a proxy
     * for the given interface.
     */
    private static <T> T retrofit(String baseUrl, Class<T> service) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(service);
    }

    @Provides
    @Singleton
    ApiService apiService() {
        String stateServices = BuildConfig.URL_STATE_SERVICES;
        return retrofit(System.getProperty("plataforma.url", stateServices.substring(0, stateServices.indexOf("API/"))), ApiService.class);
    }

    @Provides
    @Singleton
    FacialDetectionService facialDetectionService() {
        return retrofit(System.getProperty("facial.url", BuildConfig.FACIAL_DETECTION_URL), FacialDetectionService.class);
    }

    @Provides
    @Singleton
    MonitoreoDatabase monitoreoDatabase(@ApplicationContext Context context) {
        // Singleton-scoped, so the app opens "monitoreo.db" once and shares that one instance.
        return Room.databaseBuilder(context, MonitoreoDatabase.class, "monitoreo.db").build();
    }

    /**
     * Each DAO provider is unscoped and simply asks the singleton database for its DAO each time
     * one is injected.
     */
    @Provides
    App360Dao app360Dao(MonitoreoDatabase db) {
        return db.app360Dao();
    }

    @Provides
    Claro360Dao claro360Dao(MonitoreoDatabase db) {
        return db.claro360Dao();
    }

    @Provides
    ProfileDao profileDao(MonitoreoDatabase db) {
        return db.profileDao();
    }

    @Provides
    HealthConditionDao healthConditionDao(MonitoreoDatabase db) {
        return db.healthConditionDao();
    }

    @Provides
    MonitoreoDao monitoreoDao(MonitoreoDatabase db) {
        return db.monitoreoDao();
    }

    @Provides
    AppUsersDao appUsersDao(MonitoreoDatabase db) {
        return db.appUsersDao();
    }

    @Provides
    RouteDao routeDao(MonitoreoDatabase db) {
        return db.routeDao();
    }
}
