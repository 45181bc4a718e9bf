/*
 * Room database holding three tables (users, announcements and language rows), reached through one
 * lazily built, process-wide instance. getInstance builds it on the first call from the
 * application context and registers three migrations. A file on schema version 1, 2 or 3 is
 * upgraded step by step to version 4, and each step creates the one table that version lacked.
 * Callers take the DAOs from the returned instance.
 */
package com.callario.loginmodule.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.callario.BaseApplication;
import com.callario.loginmodule.db.bean.Announcement;
import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.db.dao.AnnouncementDao;
import com.callario.loginmodule.db.dao.CloudLanguagesDao;
import com.callario.loginmodule.db.dao.GKUUserDao;

/**
 * Function:数据库
 */
@Database(entities = {GKUUser.class, Announcement.class, CloudLanguages.class}, version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "XTU GO_Room_DB";

    // volatile, so the double-checked lock in getInstance hands other threads a fully built
    // instance rather than a partly constructed one.
    private static volatile AppDatabase mInstance;

    public abstract GKUUserDao gkuUserDao();

    public abstract AnnouncementDao announcementDao();

    public abstract CloudLanguagesDao cloudLanguagesDao();

    public static AppDatabase getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            synchronized (AppDatabase.class) {
                if (mInstance == null) {
                    // Room chains migrations by version, so opening a version-2 file runs
                    // MIGRATION_2_3 and then MIGRATION_3_4. No destructive fallback is set, so a
                    // version with no path to 4 makes Room throw on open rather than drop data.
                    mInstance = Room.databaseBuilder(BaseApplication.getContext(), AppDatabase.class, DATABASE_NAME)
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .build();
                }
            }
        }
        return mInstance;
    }

    /**
     * 数据库迁移 要更改数据库的版本，并在您的应用代码中执行Migration。
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Column names, types and nullability must match the GKUUser fields, or Room's schema
            // check fails after migrating. The int fields uid and loginTimes become INTEGER NOT
            // NULL.
            database.execSQL("CREATE TABLE `gku_user` (uid INTEGER NOT NULL, searchValue TEXT, createBy TEXT, " +
                    "createTime TEXT, updateBy TEXT, updateTime TEXT, remark TEXT, id TEXT, userPwd TEXT, " +
                    "email TEXT, mobile TEXT, lanCode TEXT, registTime TEXT, activeTime TEXT, loginTimes INTEGER NOT NULL, " +
                    "productModel TEXT, habits TEXT, userdata1 TEXT, userdata2 TEXT, userdata3 TEXT, PRIMARY KEY(`uid`))");
        }
    };

    /**
     * 数据库迁移 要更改数据库的版本，并在您的应用代码中执行Migration。
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `announcement` (roomId INTEGER NOT NULL, " +
                    "title TEXT, content TEXT, linkUrl TEXT, iconUrl TEXT, createTime TEXT, PRIMARY KEY(`roomId`))");
        }
    };

    /**
     * 数据库迁移 要更改数据库的版本，并在您的应用代码中执行Migration。
     */
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `cloud_languages` (roomId INTEGER NOT NULL, " +
                    "lanCode TEXT, remark TEXT, PRIMARY KEY(`roomId`))");
        }
    };
}
