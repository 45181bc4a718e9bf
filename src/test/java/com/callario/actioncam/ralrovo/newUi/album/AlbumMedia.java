/*
 * Base for the album tests. setUp gives each test a fresh EventBus, an empty media selection, a
 * new Store under the media authority and the photo folder in photos. Tests write files with write
 * and index them with store.index, then open the home screen with home and an album tab with
 * openTab, and act with tap. waitFor and laidOut step the main looper and create row views between
 * actions. Store answers the app's content queries by turning each Uri's path into a WHERE clause
 * over one table.
 */
package com.callario.actioncam.ralrovo.newUi.album;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment.FragmentNewAlbum;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FavoriteDatabaseUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;
import com.google.android.material.tabs.TabLayout;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import java.util.ArrayList;
import java.util.Calendar;
import static org.junit.Assert.assertTrue;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The phone's media index for the album tests. The album lists media through MediaStore queries
 * (MediaRepository2, FileNewUtils, MediaIntentHelper); Robolectric has no MediaStore, so the test
 * registers this provider under the "media" authority: one SQLite "files" table, filled with the
 * files a test puts into the app's folders, as the system's media scanner would. Also the album
 * tests' start: media permission, mounted storage, the app's folders, the home screen's album tabs.
 */
public abstract class AlbumMedia {
    /**
     * Tab positions in the album's TabLayout, passed to openTab as tab.
     */
    static final int FAVORITES = 0, HD_VIDEO = 1, PHOTO = 2;
    /**
     * The provider installed for the current test; tests add index rows through it.
     */
    AlbumMedia.Store store;
    /**
     * Photo folder set in setUp; fourPhotos writes into it.
     */
    File photos;

    @Before
    public void setUp() throws Exception {
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // screens of earlier tests in this JVM stay subscribed to the default bus; start with a fresh one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // CameraParameters keeps the selection mode and selected media in static state, which
        // outlives a test, so both are reset here.
        CameraParameters.IsSelectFiles = false;
        CameraParameters.mediaSelectedSet.clear();
        // A new provider per test creates a new in-memory database, so rows from an earlier test
        // are gone.
        store = AlbumMedia.install();
        G.initLocalDCIMDataPath(app);
        photos = G.localDCIMPhotoDataPath;
    }

    /**
     * Returns local calendar time in Unix seconds, the unit of date_added. month is 1-based and
     * shifted because Calendar months start at 0, so month 1 becomes Calendar month 0. clear()
     * zeroes minutes, seconds and milliseconds beforehand.
     */
    static long seconds(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Four photos of three days: two named by the camera's clock, one dated only by the index. */
    List<File> fourPhotos() throws Exception {
        List<File> files = new ArrayList<>();
        for (String name : new String[]{"IMG_20240105_101010.jpg", "IMG_20240105_111111.jpg", "holiday.jpg", "IMG_20240107_090000.jpg"}) {
            File f = AlbumMedia.write(photos, name);
            // holiday.jpg has no clock-style name, so its index date is its only date. The other
            // three are indexed on one later day, so they can spread over two days only if their
            // dates come from their names.
            store.index(f, name.equals("holiday.jpg") ? seconds(2024, 1, 6, 12) : seconds(2024, 2, 1, 8));
            files.add(f);
        }
        return files;
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Bottom tab "album", then the given album tab; waits until its grid holds `rows` rows (day headers + items). */
    static RecyclerView openTab(HomeActivity home, int tab, int rows) throws Exception {
        home.findViewById(R.id.bottom_photo).performClick();
        // getItem(0) of the home pager is taken to be the album fragment.
        FragmentNewAlbum album = (FragmentNewAlbum) home.pagerFragmentNewAdapter.getItem(0);
        assertTrue(waitFor(() -> album.getView() != null));
        TabLayout tabs = album.getView().findViewById(R.id.tablayout);
        tabs.getTabAt(tab).select();
        Fragment page = album.adapter.getItem(tab);
        assertTrue(waitFor(() -> page.getView() != null));
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        // The count includes day headers, so four photos on three days must show 3 + 4 = 7 rows.
        assertTrue("rows: " + list.getAdapter().getItemCount(), waitFor(() -> list.getAdapter().getItemCount() == rows));
        // a page shown again rescans; let that scan land before the test taps
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            waitFor(() -> true);
        }
        return laidOut(list);
    }

    static void tap(RecyclerView list, int row) throws Exception {
        // row indexes the laid-out children, headers included; the click goes to the row's iv_bg
        // view.
        laidOut(list).getChildAt(row).findViewById(R.id.iv_bg).performClick();
        waitFor(() -> true);
    }

    static PopupWindow selectionBar() {
        // The selection bar is taken to be the most recent PopupWindow the app showed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static boolean favorite(File f) {
        // Looks the file up in the favorites database; only its absolute path comes from f, the
        // other constructor arguments are fixed.
        return FavoriteDatabaseUtils.getInstance().findSingleFavoriteAlbum(new AlbumNewItemModel(f.getAbsolutePath(), 0, 1));
    }


    public static Store install() {
        // Robolectric creates the provider, calls onCreate and registers it under
        // MediaStore.AUTHORITY, so ContentResolver calls on media URIs reach it.
        return Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
    }

    /** Writes a file of some bytes into dir; it is not yet in the media index. */
    public static File write(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 512 zero bytes give each file a nonzero length, which index stores as _size.
            out.write(new byte[512]);
        }
        return file;
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper 100 ms and sleeps 20 ms of real time so background
        // threads can progress, for up to 60 seconds. On timeout it returns false rather than
        // throwing, so callers wrap it in assertTrue.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        // Laying the list out 1080 wide and up to 6000 tall creates views for the rows that fit,
        // which getChildAt in tap relies on.
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** MediaStore's external volume: external/images/media, external/video/media, external/file (each with an optional /id). */
    public static class Store extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database that lives only as long as this provider.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, date_added INTEGER,"
                    + " _display_name TEXT, _size INTEGER, mime_type TEXT, duration INTEGER, media_type INTEGER)");
            return true;
        }

        /** Indexes a file the way the scanner does; dateAdded in seconds. */
        public void index(File file, long dateAdded) {
            String name = file.getName().toLowerCase();
            // Video is recognized by extension only (.mp4 or .mov, in any case); every other file
            // is indexed as a JPEG image.
            boolean video = name.endsWith(".mp4") || name.endsWith(".mov");
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("date_added", dateAdded);
            row.put("_display_name", file.getName());
            row.put("_size", file.length());
            row.put("mime_type", video ? "video/mp4" : "image/jpeg");
            // Videos get a fixed duration of 4000 ms, images 0.
            row.put("duration", video ? 4000 : 0);
            // The MediaStore constants are 3 for video and 1 for image, the values that where()
            // filters on.
            row.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            db.insert("files", null, row);
        }

        public int count() {
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM files", null)) {
                c.moveToFirst();
                // COUNT(*) always yields exactly one row, so the result of moveToFirst is not
                // checked.
                return c.getInt(0);
            }
        }

        /**
         * Builds the filter from the Uri: an images segment gives media_type=1, a video segment
         * gives 3, and anything else gives "1", which matches every row. A numeric last segment
         * adds an _id test, so external/images/media/5 gives "media_type=1 AND _id=5". A caller's
         * selection is added in parentheses so that an OR inside it cannot escape the AND.
         */
        private static String where(Uri uri, String selection) {
            List<String> segments = uri.getPathSegments();
            String where = segments.contains("images") ? "media_type=1" : segments.contains("video") ? "media_type=3" : "1";
            String last = segments.get(segments.size() - 1);
            // Only an all-digit segment is appended, and it goes through Long.parseLong first.
            if (last.matches("\\d+")) {
                where += " AND _id=" + Long.parseLong(last);
            }
            return selection == null ? where : where + " AND (" + selection + ")";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // selectionArgs fill the placeholders of the caller's selection; projection and
            // sortOrder are passed through as given.
            return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("files", where(uri, selection), selectionArgs);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert goes into the one table whatever the Uri path, and the new row id is
            // appended to the Uri passed in.
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("files", values, where(uri, selection), selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any Uri.
            return null;
        }
    }
}
