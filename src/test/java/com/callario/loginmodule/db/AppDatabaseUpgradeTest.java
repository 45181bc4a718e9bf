/*
 * Builds a bare SQLite file stamped with user version 1, then opens it through Room with the three
 * migrations registered. Room must run them in sequence when it first opens the file, before the
 * DAO insert and read can succeed. The stored user is then read back to check that two of its
 * fields survive the round trip.
 */
package com.callario.loginmodule.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.callario.loginmodule.db.bean.GKUUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Room storage: a database of version 1 goes through the app's three migrations and then keeps the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseUpgradeTest {

    @Test
    public void versionOneDatabaseIsUpgradedAndStoresTheUser() {
        Context context = RuntimeEnvironment.getApplication();
        // Removes the file left by any earlier run, so Room always finds version 1 rather than the
        // version it last wrote.
        context.deleteDatabase("upgrade.db");
        SQLiteDatabase old = context.openOrCreateDatabase("upgrade.db", Context.MODE_PRIVATE, null);
        old.setVersion(1);
        old.close();

        AppDatabase db = Room.databaseBuilder(context, AppDatabase.class, "upgrade.db")
                .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4)
                .allowMainThreadQueries()
                .build();
        GKUUser user = new GKUUser("1007", "secret12", "amy@example.com", "", "2026-01-01 08:00:00");
        user.setUid(1);
        user.setLoginTimes(3);
        db.gkuUserDao().insert(user).blockingAwait();

        GKUUser stored = db.gkuUserDao().getAll().blockingFirst().get(0);
        assertEquals("amy@example.com", stored.getEmail());
        assertEquals(3, stored.getLoginTimes());
        db.close();
    }
}
