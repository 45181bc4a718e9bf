/*
 * Declares the announcement table operations as an interface of Room queries. Writes return a
 * Completable and reads return a Flowable, so a caller subscribes to run the work or receive rows.
 * All single-row lookups match one column against the argument and return one row.
 */
package com.callario.loginmodule.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.callario.loginmodule.db.bean.Announcement;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

@Dao
public interface AnnouncementDao {

    /**
     * REPLACE deletes a stored row that conflicts with the new one and then inserts the new one,
     * so re-inserting the same key overwrites the row and raises no error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(Announcement announcement);

    @Update
    Completable update(Announcement announcement);

    @Update
    Completable update(List<Announcement> announcementList);

    @Query("DELETE FROM announcement")
    Completable deleteAll();

    @Query("DELETE FROM announcement WHERE title = :title")
    Completable deleteAnnouncementByTitle(String title);

    @Query("SELECT * FROM announcement")
    Flowable<List<Announcement>> getAll();

    /**
     * LIMIT 1 keeps only the first matching row, so a title shared by several rows still yields
     * one announcement.
     */
    @Query("SELECT * FROM announcement WHERE title = :title LIMIT 1")
    Flowable<Announcement> queryAnnouncementByTitle(String title);

    @Query("SELECT * FROM announcement WHERE content = :content LIMIT 1")
    Flowable<Announcement> queryAnnouncementByContent(String content);

    @Query("SELECT * FROM announcement WHERE linkUrl = :linkUrl LIMIT 1")
    Flowable<Announcement> queryAnnouncementByLinkUrl(String linkUrl);

    @Query("SELECT * FROM announcement WHERE iconUrl = :iconUrl LIMIT 1")
    Flowable<Announcement> queryAnnouncementByIconUrl(String iconUrl);

    @Query("SELECT * FROM announcement WHERE createTime = :createTime LIMIT 1")
    Flowable<Announcement> queryAnnouncementByCreateTime(String createTime);
}
