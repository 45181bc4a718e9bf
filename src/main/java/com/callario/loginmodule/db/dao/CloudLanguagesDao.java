/*
 * Declares Room operations on the cloud_languages table. Inserts replace conflicting rows, and all
 * writes return a Completable that runs on subscription. getAll emits the full table as a list
 * through a Flowable.
 */
package com.callario.loginmodule.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callario.loginmodule.db.bean.CloudLanguages;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

@Dao
public interface CloudLanguagesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(CloudLanguages cloudLanguages);

    /**
     * Inserts every element with REPLACE, so an element that conflicts with a stored row
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertList(List<CloudLanguages> cloudLanguages);

    @Update
    Completable update(List<CloudLanguages> cloudLanguages);

    @Query("DELETE FROM cloud_languages")
    Completable deleteAll();

    @Query("SELECT * FROM cloud_languages")
    Flowable<List<CloudLanguages>> getAll();
}
