/*
 * Declares Room operations on the gku_user table: writes are returned as Completables, and the
 * full read is a Flowable that re-emits when the table changes.
 */
package com.callario.loginmodule.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callario.loginmodule.db.bean.GKUUser;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface GKUUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(GKUUser users);

    /**
     * Finds the row to change by the entity's primary key.
     */
    @Update
    Completable update(GKUUser users);

    @Query("DELETE FROM gku_user")
    Completable deleteAll();

    @Query("SELECT * FROM gku_user")
    Flowable<List<GKUUser>> getAll();

}
