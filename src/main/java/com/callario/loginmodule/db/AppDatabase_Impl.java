/*
 * Room database implementation of AppDatabase at schema version 4, covering the tables gku_user,
 * announcement and cloud_languages. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops and validates those tables and forwards lifecycle events to the registered callbacks. The
 * identity hash written into room_master_table has to match the one passed to RoomOpenHelper.
 * createInvalidationTracker watches the same three tables so observers learn of writes. Each DAO
 * is built lazily on first request and reused after that.
 */
package com.callario.loginmodule.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.callario.loginmodule.db.dao.AnnouncementDao;
import com.callario.loginmodule.db.dao.AnnouncementDao_Impl;
import com.callario.loginmodule.db.dao.CloudLanguagesDao;
import com.callario.loginmodule.db.dao.CloudLanguagesDao_Impl;
import com.callario.loginmodule.db.dao.GKUUserDao;
import com.callario.loginmodule.db.dao.GKUUserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database of AppDatabase (version 4), in the form the Room processor writes: it creates the
 * tables of the three entities, checks them after a migration and hands out the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked first read in gkuUserDao sees a fully built DAO published by another
  // thread; the other two DAO fields work the same way.
  private volatile GKUUserDao _gKUUserDao;

  private volatile AnnouncementDao _announcementDao;

  private volatile CloudLanguagesDao _cloudLanguagesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares this version with the one stored in the database file to decide
    // between onCreate, a migration or a destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns and types must stay identical to the gku_user map in onValidateSchema, or
        // opening after a migration fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gku_user` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchValue` TEXT, `createBy` TEXT, `createTime` TEXT, `updateBy` TEXT, `updateTime` TEXT, `remark` TEXT, `id` TEXT, `userPwd` TEXT, `email` TEXT, `mobile` TEXT, `lanCode` TEXT, `registTime` TEXT, `activeTime` TEXT, `loginTimes` INTEGER NOT NULL, `productModel` TEXT, `habits` TEXT, `userdata1` TEXT, `userdata2` TEXT, `userdata3` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `announcement` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `linkUrl` TEXT, `iconUrl` TEXT, `createTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cloud_languages` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lanCode` TEXT, `remark` TEXT)");
        // Room's own bookkeeping table; the row with id 42 holds the identity hash that is checked
        // each time the database is opened.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Must be the same hash as the identity hash passed to RoomOpenHelper below; if they
        // differ, Room treats the stored schema as not matching this one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1a7b0e2d4f6a8c0e2d4f6a8c0e2d4f6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every entity table for a destructive migration, after which the tables are created
        // afresh.
        _db.execSQL("DROP TABLE IF EXISTS `gku_user`");
        _db.execSQL("DROP TABLE IF EXISTS `announcement`");
        _db.execSQL("DROP TABLE IF EXISTS `cloud_languages`");
        // Each registered RoomDatabase callback is told about the destructive migration, in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once for a newly created database, handing it to each registered callback in order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database for RoomDatabase and starts change tracking on it before any
        // registered onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before migrations run; the shadow-table
        // map in createInvalidationTracker is empty, so no such tables are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives name, SQL type, NOT NULL flag, primary-key position (1 for
        // the key, 0 otherwise) and no default; only uid and loginTimes are NOT NULL, as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsGkuUser = new HashMap<String, TableInfo.Column>(20);
        _columnsGkuUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("searchValue", new TableInfo.Column("searchValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("createBy", new TableInfo.Column("createBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("updateBy", new TableInfo.Column("updateBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("userPwd", new TableInfo.Column("userPwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("lanCode", new TableInfo.Column("lanCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("registTime", new TableInfo.Column("registTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("activeTime", new TableInfo.Column("activeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("loginTimes", new TableInfo.Column("loginTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("productModel", new TableInfo.Column("productModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("habits", new TableInfo.Column("habits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("userdata1", new TableInfo.Column("userdata1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("userdata2", new TableInfo.Column("userdata2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGkuUser.put("userdata3", new TableInfo.Column("userdata3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGkuUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGkuUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGkuUser = new TableInfo("gku_user", _columnsGkuUser, _foreignKeysGkuUser, _indicesGkuUser);
        // Reads the live table's schema; equality compares columns, foreign keys and indices, so a
        // missing, extra or retyped column fails the check.
        final TableInfo _existingGkuUser = TableInfo.read(_db, "gku_user");
        if (! _infoGkuUser.equals(_existingGkuUser)) {
          // The message names the table and its entity class and shows the expected and found
          // schemas; a false result stops Room from opening the database.
          return new RoomOpenHelper.ValidationResult(false, "gku_user(com.callario.loginmodule.db.bean.GKUUser).\n"
                  + " Expected:\n" + _infoGkuUser + "\n"
                  + " Found:\n" + _existingGkuUser);
        }
        // announcement has six columns, with roomId as its only key and only non-null column.
        final HashMap<String, TableInfo.Column> _columnsAnnouncement = new HashMap<String, TableInfo.Column>(6);
        _columnsAnnouncement.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncement.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnouncement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnouncement = new TableInfo("announcement", _columnsAnnouncement, _foreignKeysAnnouncement, _indicesAnnouncement);
        final TableInfo _existingAnnouncement = TableInfo.read(_db, "announcement");
        if (! _infoAnnouncement.equals(_existingAnnouncement)) {
          return new RoomOpenHelper.ValidationResult(false, "announcement(com.callario.loginmodule.db.bean.Announcement).\n"
                  + " Expected:\n" + _infoAnnouncement + "\n"
                  + " Found:\n" + _existingAnnouncement);
        }
        // cloud_languages has three columns, again keyed by a non-null roomId.
        final HashMap<String, TableInfo.Column> _columnsCloudLanguages = new HashMap<String, TableInfo.Column>(3);
        _columnsCloudLanguages.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudLanguages.put("lanCode", new TableInfo.Column("lanCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudLanguages.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCloudLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCloudLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloudLanguages = new TableInfo("cloud_languages", _columnsCloudLanguages, _foreignKeysCloudLanguages, _indicesCloudLanguages);
        final TableInfo _existingCloudLanguages = TableInfo.read(_db, "cloud_languages");
        if (! _infoCloudLanguages.equals(_existingCloudLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "cloud_languages(com.callario.loginmodule.db.bean.CloudLanguages).\n"
                  + " Expected:\n" + _infoCloudLanguages + "\n"
                  + " Found:\n" + _existingCloudLanguages);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c1a7b0e2d4f6a8c0e2d4f6a8c0e2d4f6", "5e0f1d2c3b4a59687766554433221100");
    // Ties the open callback to the database name from the Room configuration; the factory from
    // that configuration builds the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these named tables are what notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gku_user","announcement","cloud_languages");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, since this deletes every row and may vacuum the whole file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction: if any fails, success is never marked and none of
      // the deletions are kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `gku_user`");
      _db.execSQL("DELETE FROM `announcement`");
      _db.execSQL("DELETE FROM `cloud_languages`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when a delete fails. It checkpoints the write-ahead log fully, then vacuums only
      // when no outer transaction is open, because SQLite does not allow VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check
    // that they are supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GKUUserDao.class, GKUUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnnouncementDao.class, AnnouncementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CloudLanguagesDao.class, CloudLanguagesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GKUUserDao gkuUserDao() {
    // The fast path returns the cached DAO without locking; inside the lock the null check is
    // repeated so that only one instance is ever built.
    if (_gKUUserDao != null) {
      return _gKUUserDao;
    } else {
      synchronized(this) {
        if(_gKUUserDao == null) {
          _gKUUserDao = new GKUUserDao_Impl(this);
        }
        return _gKUUserDao;
      }
    }
  }

  @Override
  public AnnouncementDao announcementDao() {
    // Same lazy, double-checked creation as gkuUserDao.
    if (_announcementDao != null) {
      return _announcementDao;
    } else {
      synchronized(this) {
        if(_announcementDao == null) {
          _announcementDao = new AnnouncementDao_Impl(this);
        }
        return _announcementDao;
      }
    }
  }

  @Override
  public CloudLanguagesDao cloudLanguagesDao() {
    // Same lazy, double-checked creation as gkuUserDao.
    if (_cloudLanguagesDao != null) {
      return _cloudLanguagesDao;
    } else {
      synchronized(this) {
        if(_cloudLanguagesDao == null) {
          _cloudLanguagesDao = new CloudLanguagesDao_Impl(this);
        }
        return _cloudLanguagesDao;
      }
    }
  }
}
