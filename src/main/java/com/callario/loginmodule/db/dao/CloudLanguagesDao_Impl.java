/*
 * Stores and reads CloudLanguages rows in the cloud_languages table through a Room database,
 * exposing each write as an RxJava Completable and the full-table read as a Flowable. The
 * constructor builds three reusable statement holders once: an insert adapter, an update adapter
 * keyed on roomId, and a shared DELETE statement. The write methods only wrap those holders in a
 * transaction. Nothing touches the database until a returned Completable or Flowable is
 * subscribed, and each subscription runs the work again.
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

import com.callario.loginmodule.db.bean.CloudLanguages;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CloudLanguagesDao_Impl implements CloudLanguagesDao {
  /**
   * Database that every adapter, transaction and query here runs against; all four fields are
   * bound to it once in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CloudLanguages> __insertionAdapterOfCloudLanguages;

  private final EntityDeletionOrUpdateAdapter<CloudLanguages> __updateAdapterOfCloudLanguages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CloudLanguagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCloudLanguages = new EntityInsertionAdapter<CloudLanguages>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row clashing on a unique key is replaced rather than failing.
        // nullif(?, 0) turns a roomId of 0 into NULL, so a bean whose id was never set is written
        // with NULL instead of the literal 0.
        return "INSERT OR REPLACE INTO `cloud_languages` (`roomId`,`lanCode`,`remark`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloudLanguages value) {
        // Placeholder positions follow the column list: 1 roomId, 2 lanCode, 3 remark. Null
        // strings go through bindNull instead of bindString.
        stmt.bindLong(1, value.getRoomId());
        if (value.getLanCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanCode());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
      }
    };
    this.__updateAdapterOfCloudLanguages = new EntityDeletionOrUpdateAdapter<CloudLanguages>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key, so an update finds its row by the bean's own
        // roomId and writes roomId back unchanged. UPDATE OR ABORT makes a constraint clash throw,
        // which skips setTransactionSuccessful so the enclosing transaction rolls back.
        return "UPDATE OR ABORT `cloud_languages` SET `roomId` = ?,`lanCode` = ?,`remark` = ? WHERE `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CloudLanguages value) {
        stmt.bindLong(1, value.getRoomId());
        if (value.getLanCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanCode());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemark());
        }
        // roomId is bound a second time, this time for the WHERE clause.
        stmt.bindLong(4, value.getRoomId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of cloud_languages is removed.
        final String _query = "DELETE FROM cloud_languages";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final CloudLanguages cloudLanguages) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCloudLanguages.insert(cloudLanguages);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertList(final List<CloudLanguages> cloudLanguages) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCloudLanguages.insert(cloudLanguages);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final List<CloudLanguages> cloudLanguages) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCloudLanguages.handleMultiple(cloudLanguages);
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
        // The shared statement is acquired before the transaction and released after it ends, so
        // later deleteAll calls can reuse the same compiled statement.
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
  public Flowable<List<CloudLanguages>> getAll() {
    final String _sql = "SELECT * FROM cloud_languages";
    // The 0 is the argument count, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"cloud_languages"}, new Callable<List<CloudLanguages>>() {
      @Override
      public List<CloudLanguages> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, and getColumnIndexOrThrow throws if
          // a column is absent.
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lanCode");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final List<CloudLanguages> _result = new ArrayList<CloudLanguages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CloudLanguages _item;
            _item = new CloudLanguages();
            final int _tmpRoomId;
            // roomId is read as a primitive int with no null check, unlike the two text columns
            // below.
            _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpLanCode;
            if (_cursor.isNull(_cursorIndexOfLanCode)) {
              _tmpLanCode = null;
            } else {
              _tmpLanCode = _cursor.getString(_cursorIndexOfLanCode);
            }
            _item.setLanCode(_tmpLanCode);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same query object serves every re-run of call, so it goes back to Room's pool only
        // when this callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed because every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
