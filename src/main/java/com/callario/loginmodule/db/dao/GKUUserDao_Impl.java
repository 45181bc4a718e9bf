/*
 * Implements the gku_user operations on a Room database: a one-row insert with replacement, a
 * one-row update matched on uid, a delete of every row, and a live read of the whole table. The
 * constructor compiles the insert, update and delete statements once and keeps them in final
 * fields. Each write method wraps one of them in its own transaction inside a Completable. getAll
 * maps each cursor row back into a GKUUser, reading the same twenty columns the writers bind, and
 * work runs only when the returned Rx type is subscribed.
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

import com.callario.loginmodule.db.bean.GKUUser;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GKUUserDao_Impl implements GKUUserDao {
  /**
   * Shared by the three statement holders and by every Completable and Flowable built below.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE for single GKUUser values.
   */
  private final EntityInsertionAdapter<GKUUser> __insertionAdapterOfGKUUser;

  /**
   * Holds the UPDATE statement keyed on uid.
   */
  private final EntityDeletionOrUpdateAdapter<GKUUser> __updateAdapterOfGKUUser;

  /**
   * Reusable DELETE statement, acquired and released on each deleteAll run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GKUUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGKUUser = new EntityInsertionAdapter<GKUUser>(__db) {
      @Override
      public String createQuery() {
        // Unlike the cloud_languages insert, uid is bound as it is, with no nullif, so a uid of 0
        // is stored as 0. OR REPLACE drops any row that clashes on a unique key before writing the
        // new one.
        return "INSERT OR REPLACE INTO `gku_user` (`uid`,`searchValue`,`createBy`,`createTime`,`updateBy`,`updateTime`,`remark`,`id`,`userPwd`,`email`,`mobile`,`lanCode`,`registTime`,`activeTime`,`loginTimes`,`productModel`,`habits`,`userdata1`,`userdata2`,`userdata3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GKUUser value) {
        // Positions 1 to 20 follow the column list in createQuery. Changing the order in one place
        // without the other would write values into the wrong columns.
        stmt.bindLong(1, value.getUid());
        // Each nullable String goes through bindNull when it is null, so absent fields are stored
        // as SQL NULL.
        if (value.getSearchValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchValue());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateBy());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        if (value.getUpdateBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateBy());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        if (value.getUserPwd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserPwd());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMobile());
        }
        if (value.getLanCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLanCode());
        }
        if (value.getRegistTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRegistTime());
        }
        if (value.getActiveTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActiveTime());
        }
        // loginTimes, like uid, comes from a primitive getter and is always bound as a number,
        // never NULL.
        stmt.bindLong(15, value.getLoginTimes());
        if (value.getProductModel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProductModel());
        }
        if (value.getHabits() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHabits());
        }
        if (value.getUserdata1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserdata1());
        }
        if (value.getUserdata2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserdata2());
        }
        if (value.getUserdata3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserdata3());
        }
      }
    };
    this.__updateAdapterOfGKUUser = new EntityDeletionOrUpdateAdapter<GKUUser>(__db) {
      @Override
      public String createQuery() {
        // Sets all twenty columns, uid included, then filters on uid in the 21st placeholder.
        // Because both values come from the same getter, the key is rewritten with its own value.
        return "UPDATE OR ABORT `gku_user` SET `uid` = ?,`searchValue` = ?,`createBy` = ?,`createTime` = ?,`updateBy` = ?,`updateTime` = ?,`remark` = ?,`id` = ?,`userPwd` = ?,`email` = ?,`mobile` = ?,`lanCode` = ?,`registTime` = ?,`activeTime` = ?,`loginTimes` = ?,`productModel` = ?,`habits` = ?,`userdata1` = ?,`userdata2` = ?,`userdata3` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GKUUser value) {
        // Uses the same binding order as the insert, plus the key at position 21.
        stmt.bindLong(1, value.getUid());
        if (value.getSearchValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchValue());
        }
        if (value.getCreateBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreateBy());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        if (value.getUpdateBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdateBy());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateTime());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        if (value.getUserPwd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserPwd());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmail());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMobile());
        }
        if (value.getLanCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLanCode());
        }
        if (value.getRegistTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRegistTime());
        }
        if (value.getActiveTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActiveTime());
        }
        stmt.bindLong(15, value.getLoginTimes());
        if (value.getProductModel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProductModel());
        }
        if (value.getHabits() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHabits());
        }
        if (value.getUserdata1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserdata1());
        }
        if (value.getUserdata2() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserdata2());
        }
        if (value.getUserdata3() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserdata3());
        }
        // Position 21 feeds WHERE uid = ?. For example, a user with uid 7 updates only the row
        // whose uid is 7.
        stmt.bindLong(21, value.getUid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in gku_user.
        final String _query = "DELETE FROM gku_user";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final GKUUser users) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // beginTransaction is called before the try, so the endTransaction in finally always pairs
        // with a transaction that was started.
        __db.beginTransaction();
        try {
          // If insert throws, success is never marked, the transaction rolls back in finally, and
          // the Completable fails with that error.
          __insertionAdapterOfGKUUser.insert(users);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final GKUUser users) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle updates one row and returns a count that is ignored here. An update for a uid
          // that is not stored completes normally and changes nothing.
          __updateAdapterOfGKUUser.handle(users);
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
        // The statement is released in finally after endTransaction, whether or not the delete
        // succeeded.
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
  public Flowable<List<GKUUser>> getAll() {
    final String _sql = "SELECT * FROM gku_user";
    // Acquires a pooled query object with no bound arguments; it is kept for as long as the
    // Flowable's callable lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"gku_user"}, new Callable<List<GKUUser>>() {
      @Override
      public List<GKUUser> call() throws Exception {
        // The false and null arguments mean the cursor is not copied and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up all twenty column indexes by name once per emission, so the mapping does not
          // depend on the table's column order. A missing column throws.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfSearchValue = CursorUtil.getColumnIndexOrThrow(_cursor, "searchValue");
          final int _cursorIndexOfCreateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createBy");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updateBy");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "userPwd");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lanCode");
          final int _cursorIndexOfRegistTime = CursorUtil.getColumnIndexOrThrow(_cursor, "registTime");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfLoginTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTimes");
          final int _cursorIndexOfProductModel = CursorUtil.getColumnIndexOrThrow(_cursor, "productModel");
          final int _cursorIndexOfHabits = CursorUtil.getColumnIndexOrThrow(_cursor, "habits");
          final int _cursorIndexOfUserdata1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userdata1");
          final int _cursorIndexOfUserdata2 = CursorUtil.getColumnIndexOrThrow(_cursor, "userdata2");
          final int _cursorIndexOfUserdata3 = CursorUtil.getColumnIndexOrThrow(_cursor, "userdata3");
          // Sizing the list from the row count avoids regrowing it during the loop.
          final List<GKUUser> _result = new ArrayList<GKUUser>(_cursor.getCount());
          // The cursor starts before the first row. An empty table skips the loop and emits an
          // empty list.
          while(_cursor.moveToNext()) {
            final GKUUser _item;
            _item = new GKUUser();
            final int _tmpUid;
            // uid and loginTimes are read with getInt and no null check. Each text column below is
            // checked with isNull first so that SQL NULL stays null.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            _item.setUid(_tmpUid);
            final String _tmpSearchValue;
            if (_cursor.isNull(_cursorIndexOfSearchValue)) {
              _tmpSearchValue = null;
            } else {
              _tmpSearchValue = _cursor.getString(_cursorIndexOfSearchValue);
            }
            _item.setSearchValue(_tmpSearchValue);
            final String _tmpCreateBy;
            if (_cursor.isNull(_cursorIndexOfCreateBy)) {
              _tmpCreateBy = null;
            } else {
              _tmpCreateBy = _cursor.getString(_cursorIndexOfCreateBy);
            }
            _item.setCreateBy(_tmpCreateBy);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpUpdateBy;
            if (_cursor.isNull(_cursorIndexOfUpdateBy)) {
              _tmpUpdateBy = null;
            } else {
              _tmpUpdateBy = _cursor.getString(_cursorIndexOfUpdateBy);
            }
            _item.setUpdateBy(_tmpUpdateBy);
            final String _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
            }
            _item.setUpdateTime(_tmpUpdateTime);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpUserPwd;
            if (_cursor.isNull(_cursorIndexOfUserPwd)) {
              _tmpUserPwd = null;
            } else {
              _tmpUserPwd = _cursor.getString(_cursorIndexOfUserPwd);
            }
            _item.setUserPwd(_tmpUserPwd);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            _item.setMobile(_tmpMobile);
            final String _tmpLanCode;
            if (_cursor.isNull(_cursorIndexOfLanCode)) {
              _tmpLanCode = null;
            } else {
              _tmpLanCode = _cursor.getString(_cursorIndexOfLanCode);
            }
            _item.setLanCode(_tmpLanCode);
            final String _tmpRegistTime;
            if (_cursor.isNull(_cursorIndexOfRegistTime)) {
              _tmpRegistTime = null;
            } else {
              _tmpRegistTime = _cursor.getString(_cursorIndexOfRegistTime);
            }
            _item.setRegistTime(_tmpRegistTime);
            final String _tmpActiveTime;
            if (_cursor.isNull(_cursorIndexOfActiveTime)) {
              _tmpActiveTime = null;
            } else {
              _tmpActiveTime = _cursor.getString(_cursorIndexOfActiveTime);
            }
            _item.setActiveTime(_tmpActiveTime);
            final int _tmpLoginTimes;
            // loginTimes is read as a plain int, like uid.
            _tmpLoginTimes = _cursor.getInt(_cursorIndexOfLoginTimes);
            _item.setLoginTimes(_tmpLoginTimes);
            final String _tmpProductModel;
            if (_cursor.isNull(_cursorIndexOfProductModel)) {
              _tmpProductModel = null;
            } else {
              _tmpProductModel = _cursor.getString(_cursorIndexOfProductModel);
            }
            _item.setProductModel(_tmpProductModel);
            final String _tmpHabits;
            if (_cursor.isNull(_cursorIndexOfHabits)) {
              _tmpHabits = null;
            } else {
              _tmpHabits = _cursor.getString(_cursorIndexOfHabits);
            }
            _item.setHabits(_tmpHabits);
            final String _tmpUserdata1;
            if (_cursor.isNull(_cursorIndexOfUserdata1)) {
              _tmpUserdata1 = null;
            } else {
              _tmpUserdata1 = _cursor.getString(_cursorIndexOfUserdata1);
            }
            _item.setUserdata1(_tmpUserdata1);
            final String _tmpUserdata2;
            if (_cursor.isNull(_cursorIndexOfUserdata2)) {
              _tmpUserdata2 = null;
            } else {
              _tmpUserdata2 = _cursor.getString(_cursorIndexOfUserdata2);
            }
            _item.setUserdata2(_tmpUserdata2);
            final String _tmpUserdata3;
            if (_cursor.isNull(_cursorIndexOfUserdata3)) {
              _tmpUserdata3 = null;
            } else {
              _tmpUserdata3 = _cursor.getString(_cursorIndexOfUserdata3);
            }
            _item.setUserdata3(_tmpUserdata3);
            // Each row yields a new GKUUser that is appended in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object only when the callable is finalized, since each re-run of call
        // reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because all gku_user fields are ints or Strings, so no type converter is
   * required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
