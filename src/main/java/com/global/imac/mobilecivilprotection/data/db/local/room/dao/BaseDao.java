/*
 * Insert and update methods inherited by every DAO here, each in a blocking and a Single form.
 */
package com.global.imac.mobilecivilprotection.data.db.local.room.dao;

import androidx.room.*;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/** Room has no RxJava 3 module here: the DAOs wrap their blocking calls in Singles, run where they are subscribed. */
public interface BaseDao<T> {
    /**
     * On a primary key clash the old row is replaced, so insert acts as upsert; returns the row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertNow(T item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertNow(List<T> items);

    /**
     * Matches by primary key and returns the number of rows changed, 0 when no row has that key.
     */
    @Update
    int updateNow(T item);

    /**
     * fromCallable defers the call until subscription and repeats it on every subscription.
     */
    default Single<Long> insert(T item) {
        return Single.fromCallable(() -> insertNow(item));
    }

    default Single<List<Long>> insert(List<T> items) {
        return Single.fromCallable(() -> insertNow(items));
    }

    default Single<Integer> update(T item) {
        return Single.fromCallable(() -> updateNow(item));
    }
}
