/*
 * Implements the announcement DAO on one RoomDatabase. Writes use adapters and shared statements
 * built in the constructor, and reads wrap a bound query in a Flowable that runs again after each
 * change to the announcement table. Each write returns a Completable whose callable does nothing
 * until it is subscribed. When it runs, it begins a transaction, executes the statement, marks the
 * transaction successful and ends it in finally, so an exception rolls the change back. Each read
 * binds its argument once, when the method is called, and then maps cursor rows to Announcement
 * objects by column name on every run.
 */
package com.callario.loginmodule.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callario.loginmodule.db.bean.Announcement;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the announcement table, in the form the Room processor writes.
 */
@SuppressWarnings("unchecked")
public final class AnnouncementDao_Impl implements AnnouncementDao {
  /**
   * Database used by every adapter, statement and query below, and the target of every transaction
   * they open.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for each insert call; it binds one Announcement into the INSERT OR
   * REPLACE statement.
   */
  private final EntityInsertionAdapter<Announcement> __insertionAdapterOfAnnouncement;

  /**
   * Shared by both update overloads; it binds the row values plus the roomId that selects the row.
   */
  private final EntityDeletionOrUpdateAdapter<Announcement> __updateAdapterOfAnnouncement;

  /**
   * Reused across deleteAll calls through an acquire and release pair around each execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAnnouncementByTitle;

  /**
   * Only creates the adapters and statement holders; no SQL is executed here.
   */
  public AnnouncementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnouncement = new EntityInsertionAdapter<Announcement>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a roomId of 0 into NULL, so the column's own key rule supplies the value.
        // For example, roomId 0 is stored under a new key, while roomId 5 is kept as 5 and
        // replaces any row already holding it.
        return "INSERT OR REPLACE INTO `announcement` (`roomId`,`title`,`content`,`linkUrl`,`iconUrl`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Announcement value) {
        // Placeholders are bound in the column order of the query text, from 1 for roomId to 6 for
        // createTime; reordering either side would store values in the wrong columns.
        stmt.bindLong(1, value.getRoomId());
        // Null strings go through bindNull because bindString does not accept null; the same check
        // repeats for each text column.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
      }
    };
    this.__updateAdapterOfAnnouncement = new EntityDeletionOrUpdateAdapter<Announcement>(__db) {
      @Override
      public String createQuery() {
        // The row is chosen by roomId. A roomId with no stored row updates nothing and raises no
        // error, and a constraint violation aborts the statement.
        return "UPDATE OR ABORT `announcement` SET `roomId` = ?,`title` = ?,`content` = ?,`linkUrl` = ?,`iconUrl` = ?,`createTime` = ? WHERE `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Announcement value) {
        // roomId is bound twice: index 1 sets it again to the same value and index 7 selects the
        // row.
        stmt.bindLong(1, value.getRoomId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        // This is the WHERE value. For example, an Announcement with roomId 3 rewrites only row 3
        // and keeps that key.
        stmt.bindLong(7, value.getRoomId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM announcement";
      }
    };
    this.__preparedStmtOfDeleteAnnouncementByTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM announcement WHERE title = ?";
      }
    };
  }

  @Override
  public Completable insert(final Announcement announcement) {
    // fromCallable defers the insert until subscription, and each new subscription runs it again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnnouncement.insert(announcement);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Announcement announcement) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the update for one entity; its return count is ignored, so a missing row
          // is silent.
          __updateAdapterOfAnnouncement.handle(announcement);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final List<Announcement> announcementList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple updates each element inside this one transaction, so a failure on any
          // element rolls back the whole list. An empty list runs no statement.
          __updateAdapterOfAnnouncement.handleMultiple(announcementList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is handed back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAnnouncementByTitle(final String title) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnnouncementByTitle.acquire();
        // A null title binds NULL. Because title = NULL is never true in SQL, that call deletes
        // nothing.
        if (title == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, title);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAnnouncementByTitle.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<Announcement>> getAll() {
    final String _sql = "SELECT * FROM announcement";
    // Acquired once per getAll call with no arguments, and reused by every re-run of the callable
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the callable runs without a transaction of its own; listing the announcement
    // table makes the Flowable query again after changes to it.
    return RxRoom.createFlowable(__db, false, new String[]{"announcement"}, new Callable<List<Announcement>>() {
      @Override
      public List<Announcement> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Announcement _item;
            _item = new Announcement();
            // roomId is read with getInt, so a stored key beyond the int range would not survive
            // the read.
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            // Each text column is checked for NULL first, so a NULL in the table stays null on the
            // object rather than being read as text.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.setTitle(null);
            } else {
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.setContent(null);
            } else {
              _item.setContent(_cursor.getString(_cursorIndexOfContent));
            }
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _item.setLinkUrl(null);
            } else {
              _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _item.setIconUrl(null);
            } else {
              _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.setCreateTime(null);
            } else {
              _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when this callable is finalized, because every
        // re-run reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Announcement> queryAnnouncementByTitle(final String title) {
    final String _sql = "SELECT * FROM announcement WHERE title = ? LIMIT 1";
    // One argument slot, bound now; later re-runs of the Flowable reuse this same bound title.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null title binds NULL, and since title = NULL matches no row, the lookup finds nothing.
    if (title == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, title);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"announcement"}, new Callable<Announcement>() {
      @Override
      public Announcement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final Announcement _result;
          // moveToFirst is false when no row matched, and the result is then null instead of an
          // Announcement.
          if(_cursor.moveToFirst()) {
            final Announcement _item;
            _item = new Announcement();
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.setTitle(null);
            } else {
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.setContent(null);
            } else {
              _item.setContent(_cursor.getString(_cursorIndexOfContent));
            }
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _item.setLinkUrl(null);
            } else {
              _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _item.setIconUrl(null);
            } else {
              _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.setCreateTime(null);
            } else {
              _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
            }
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether the row maps cleanly or an exception leaves this block.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Announcement> queryAnnouncementByContent(final String content) {
    final String _sql = "SELECT * FROM announcement WHERE content = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null content binds NULL and so never matches a row.
    if (content == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, content);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"announcement"}, new Callable<Announcement>() {
      @Override
      public Announcement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final Announcement _result;
          // With LIMIT 1 at most one row exists; when there is none the result is null.
          if(_cursor.moveToFirst()) {
            final Announcement _item;
            _item = new Announcement();
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.setTitle(null);
            } else {
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.setContent(null);
            } else {
              _item.setContent(_cursor.getString(_cursorIndexOfContent));
            }
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _item.setLinkUrl(null);
            } else {
              _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _item.setIconUrl(null);
            } else {
              _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.setCreateTime(null);
            } else {
              _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
            }
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Announcement> queryAnnouncementByLinkUrl(final String linkUrl) {
    final String _sql = "SELECT * FROM announcement WHERE linkUrl = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null linkUrl binds NULL and so never matches a row.
    if (linkUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, linkUrl);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"announcement"}, new Callable<Announcement>() {
      @Override
      public Announcement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final Announcement _result;
          // Mapping is the same as in the other single-row lookups; only the WHERE column differs.
          if(_cursor.moveToFirst()) {
            final Announcement _item;
            _item = new Announcement();
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.setTitle(null);
            } else {
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.setContent(null);
            } else {
              _item.setContent(_cursor.getString(_cursorIndexOfContent));
            }
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _item.setLinkUrl(null);
            } else {
              _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _item.setIconUrl(null);
            } else {
              _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.setCreateTime(null);
            } else {
              _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
            }
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Announcement> queryAnnouncementByIconUrl(final String iconUrl) {
    final String _sql = "SELECT * FROM announcement WHERE iconUrl = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null iconUrl binds NULL and so never matches a row.
    if (iconUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, iconUrl);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"announcement"}, new Callable<Announcement>() {
      @Override
      public Announcement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final Announcement _result;
          // No match leaves the result null; otherwise the one returned row is copied field by
          // field.
          if(_cursor.moveToFirst()) {
            final Announcement _item;
            _item = new Announcement();
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.setTitle(null);
            } else {
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.setContent(null);
            } else {
              _item.setContent(_cursor.getString(_cursorIndexOfContent));
            }
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _item.setLinkUrl(null);
            } else {
              _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _item.setIconUrl(null);
            } else {
              _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.setCreateTime(null);
            } else {
              _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
            }
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Announcement> queryAnnouncementByCreateTime(final String createTime) {
    final String _sql = "SELECT * FROM announcement WHERE createTime = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // createTime is compared as text, so only an exactly equal string matches; null binds NULL and
    // matches nothing.
    if (createTime == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, createTime);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"announcement"}, new Callable<Announcement>() {
      @Override
      public Announcement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final Announcement _result;
          // The same per-column NULL checks apply, so a row with an empty createTime column still
          // maps with that field null.
          if(_cursor.moveToFirst()) {
            final Announcement _item;
            _item = new Announcement();
            _item.setRoomId(_cursor.getInt(_cursorIndexOfRoomId));
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.setTitle(null);
            } else {
              _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _item.setContent(null);
            } else {
              _item.setContent(_cursor.getString(_cursorIndexOfContent));
            }
            if (_cursor.isNull(_cursorIndexOfLinkUrl)) {
              _item.setLinkUrl(null);
            } else {
              _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _item.setIconUrl(null);
            } else {
              _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
            }
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _item.setCreateTime(null);
            } else {
              _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
            }
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns no type converters, because every column binds directly as an integer or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
