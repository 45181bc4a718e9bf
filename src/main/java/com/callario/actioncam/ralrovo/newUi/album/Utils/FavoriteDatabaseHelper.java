/*
 * Keeps two SQLite tables in one database: Favorite holds album items with a collect flag, and
 * Playback holds file paths with creation and video times. Each insert, delete or find call opens
 * the database itself, and all but updateFavoriteAlbumSet close it before returning, so calls do
 * not depend on one another. Favorite rows start with isCollect 0, and only updateFavoriteAlbumSet
 * changes the flag; the find methods either filter on it or ignore it. The version passed in
 * drives onCreate for a new file and a stepwise onUpgrade for an older one. A main-thread Handler
 * shows Toasts from the upgrade steps.
 */
package com.callario.actioncam.ralrovo.newUi.album.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FavoriteDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema used when the database is first created. Path has no uniqueness constraint, so
     * inserting the same path twice yields two rows.
     */
    private final String FAVORITE_SET = "create table Favorite(id integer primary key autoincrement,path text,addDate integer,type integer,isCollect integer)";
    /**
     * Also used by upgrade step 3 to rebuild Playback, so a fresh database and an upgraded one end
     * with the same columns.
     */
    private final String PLAYBACK_SET = "create table Playback(id integer primary key autoincrement,path text,createTime text,videoTime text)";
    private Context mContext;
    private String mName;
    private int mVersion;
    private Handler mHandler;
    private static final String TAG = "FavoriteDatabaseHelper";
    //Favorite 表存储收藏的文件信息：路径path、添加时间addDate、类型type、是否收藏isCollect
    //Playback 表存储回放的文件信息：路径path、创建时间createTime、视频时间videoTime
    public FavoriteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mName = name;
        mVersion = version;
        mContext = context;
        // Bound to the main looper, so Toasts posted from onUpgrade run on the UI thread whatever
        // thread opened the database.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Every row is written with isCollect 0; marking an item collected takes a later
     * updateFavoriteAlbumSet call. An empty set opens and closes the database without writing.
     */
    public void insertFavoriteAlbumSet(Set<AlbumNewItemModel> albumNewItemModelSet) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        for(AlbumNewItemModel albumNewItemModel : albumNewItemModelSet){
            // Bound arguments keep path text out of the SQL string itself.
            sqLiteDatabase.execSQL("insert into Favorite(path, addDate, type, isCollect) values(?, ?, ?, ?)",
                    new Object[]{albumNewItemModel.getPath(), albumNewItemModel.getAddedDate(), albumNewItemModel.getType(), 0});
        }
        sqLiteDatabase.close();
    }

    public void insertPlaybackSet(Set<SSFileInfoBean> ssFileInfoBeanSet){
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        for(SSFileInfoBean ssFileInfoBean : ssFileInfoBeanSet){
            sqLiteDatabase.execSQL("insert into Playback(path, createTime, videoTime) values(?, ?, ?)",
                    new Object[]{ssFileInfoBean.getLocalPath(), ssFileInfoBean.getCreateTime(), ssFileInfoBean.getVideoTime()});
        }
        sqLiteDatabase.close();
    }

    /**
     * Removes every Favorite row whose path matches, duplicates included. Paths absent from the
     * table are ignored.
     */
    public void delFavoriteAlbumSet(Set<AlbumNewItemModel> albumNewItemModelSet) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        for(AlbumNewItemModel albumNewItemModel : albumNewItemModelSet){
            sqLiteDatabase.execSQL("delete from Favorite where path = ?",
                    new String[]{albumNewItemModel.getPath()});
        }
        sqLiteDatabase.close();
    }

    public void delPlaybackSet(Set<SSFileInfoBean> ssFileInfoBeanSet) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        for(SSFileInfoBean ssFileInfoBean : ssFileInfoBeanSet){
            sqLiteDatabase.execSQL("delete from Playback where path = ?",
                    new String[]{ssFileInfoBean.getLocalPath()});
        }
        sqLiteDatabase.close();
    }

    /**
     * Sets isCollect on all rows with the item's path; the finders that read the flag treat only
     * the value 1 as collected. The database is left open here.
     */
    public void updateFavoriteAlbumSet(AlbumNewItemModel albumNewItemModel, int isCollect) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isCollect",isCollect);
        sqLiteDatabase.update("Favorite",contentValues,"path = ?",new String[]{albumNewItemModel.getPath()});
    }

    /**
     * Returns every Favorite row whatever its isCollect value. The flag is not copied into the
     * returned models.
     */
    public Set<AlbumNewItemModel> findAllFavoriteAlbumSet(){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Favorite",null);
        Set<AlbumNewItemModel> resultSet = new HashSet<>();
        while(cursor.moveToNext()){
            AlbumNewItemModel tempAlbumItem = new AlbumNewItemModel();
            tempAlbumItem.setPath(cursor.getString(cursor.getColumnIndex("path")));
            tempAlbumItem.setAddedDate(cursor.getLong(cursor.getColumnIndex("addDate")));
            tempAlbumItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
            resultSet.add(tempAlbumItem);
        }
        cursor.close();
        sqLiteDatabase.close();
        return resultSet;
    }

    /**
     * Builds each bean with a null constructor argument and fills only the path and the two time
     * strings.
     */
    public Set<SSFileInfoBean> findAllPlaybackSet(){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Playback",null);
        Set<SSFileInfoBean> resultSet = new HashSet<>();
        while(cursor.moveToNext()){
            SSFileInfoBean tempSSFileInfoBean = new SSFileInfoBean(null);
            tempSSFileInfoBean.setLocalPath(cursor.getString(cursor.getColumnIndex("path")));
            tempSSFileInfoBean.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            tempSSFileInfoBean.setVideoTime(cursor.getString(cursor.getColumnIndex("videoTime")));
            resultSet.add(tempSSFileInfoBean);
        }
        cursor.close();
        sqLiteDatabase.close();
        return resultSet;
    }

    /**
     * Returns the first row for the path, collected or not, or null when none exists.
     */
    public AlbumNewItemModel findSingleFavorite(AlbumNewItemModel albumNewItemModel){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Favorite where path = ?",new String[]{albumNewItemModel.getPath()});
        AlbumNewItemModel tempAlbumItem = null;
        if(cursor.moveToFirst()){
            tempAlbumItem = new AlbumNewItemModel();
            tempAlbumItem.setPath(cursor.getString(cursor.getColumnIndex("path")));
            tempAlbumItem.setAddedDate(cursor.getLong(cursor.getColumnIndex("addDate")));
            tempAlbumItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
        }
        cursor.close();
        sqLiteDatabase.close();
        return tempAlbumItem;
    }

    /**
     * Returns the first Playback row for the bean's local path. It returns null when there is no
     * row or the query throws; errors are logged, not rethrown.
     */
    public SSFileInfoBean findSinglePlayback(SSFileInfoBean ssFileInfoBean){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        SSFileInfoBean tempSSFileInfoBean = null;
        try {
            cursor = sqLiteDatabase.rawQuery("select * from Playback where path = ?", new String[]{ssFileInfoBean.getLocalPath()});
            // Runs the same query once more if the first cursor comes back null or already closed.
            if (cursor == null || cursor.isClosed()) {
                cursor = sqLiteDatabase.rawQuery("select * from Playback where path = ?", new String[]{ssFileInfoBean.getLocalPath()});
            }
            // A row count of 0 leaves the result null, so a caller cannot tell a missing row from
            // a failed query.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    tempSSFileInfoBean = new SSFileInfoBean(null);
                    tempSSFileInfoBean.setLocalPath(cursor.getString(cursor.getColumnIndex("path")));
                    tempSSFileInfoBean.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
                    tempSSFileInfoBean.setVideoTime(cursor.getString(cursor.getColumnIndex("videoTime")));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "findSinglePlayback: " + e.getMessage());
        } finally {
            // Closing in finally releases the cursor and the database on both the normal path and
            // the exception path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
        return tempSSFileInfoBean;
    }

    /**
     * Same mapping as findAllFavoriteAlbumSet, but only rows whose isCollect was set to 1 through
     * updateFavoriteAlbumSet.
     */
    public Set<AlbumNewItemModel> findAllFavoriteFromAlbum(){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from Favorite where isCollect = 1",null);
        Set<AlbumNewItemModel> resultSet = new HashSet<>();
        while(cursor.moveToNext()){
            AlbumNewItemModel tempAlbumItem = new AlbumNewItemModel();
            tempAlbumItem.setPath(cursor.getString(cursor.getColumnIndex("path")));
            tempAlbumItem.setAddedDate(cursor.getLong(cursor.getColumnIndex("addDate")));
            tempAlbumItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
            resultSet.add(tempAlbumItem);
        }
        cursor.close();
        sqLiteDatabase.close();
        return resultSet;
    }

    /**
     * Non-null only when a row has both the path and isCollect 1. An uncollected row for the path
     * counts as absent, and a query error also gives null.
     */
    public AlbumNewItemModel findSingleFavoriteAlbum(AlbumNewItemModel albumNewItemModel){
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = null;
        AlbumNewItemModel tempAlbumItem = null;
        try {
            cursor = sqLiteDatabase.rawQuery("select * from Favorite where isCollect = 1 and path = ?", new String[]{albumNewItemModel.getPath()});
            if (cursor == null || cursor.isClosed()) {
                cursor = sqLiteDatabase.rawQuery("select * from Favorite where isCollect = 1 and path = ?", new String[]{albumNewItemModel.getPath()});
            }
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    tempAlbumItem = new AlbumNewItemModel();
                    tempAlbumItem.setPath(cursor.getString(cursor.getColumnIndex("path")));
                    tempAlbumItem.setAddedDate(cursor.getLong(cursor.getColumnIndex("addDate")));
                    tempAlbumItem.setType(cursor.getInt(cursor.getColumnIndex("type")));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "findSinglePlayback: " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (sqLiteDatabase.isOpen()) {
                sqLiteDatabase.close();
            }
        }
        return tempAlbumItem;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Both tables are created at once, so a fresh database at any version needs no upgrade
        // step.
        sqLiteDatabase.execSQL(FAVORITE_SET);
        sqLiteDatabase.execSQL(PLAYBACK_SET);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //要保证版本依次向下兼容才能直到目标版本号的数据库
        for (int i = oldVersion; i < newVersion; i++) {
            // oldVersion is raised before the switch, so each pass runs the step that reaches the
            // next version. From 1 to 3, the first pass sees 2 and creates Playback, and the
            // second sees 3 and drops and recreates it. From 2 to 3, only the case 3 step runs.
            switch (++oldVersion){
                case 2:
                    sqLiteDatabase.execSQL("create table Playback(id integer primary key autoincrement,path text,createTime text,videoTime text)");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The message shows the target version given to the constructor, not
                            // the step just applied.
                            Toast.makeText(mContext, "Database onUpgrade：" + mName + " —— version: " + mVersion +
                                    " has Created successfully!", Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
                case 3:
                    // Dropping first lets this step run whether or not Playback already exists, at
                    // the cost of its rows.
                    sqLiteDatabase.execSQL("drop table if exists Playback");
                    sqLiteDatabase.execSQL(PLAYBACK_SET);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Database onUpgrade：" + mName + " —— version: " + mVersion +
                                    " has Created successfully!", Toast.LENGTH_LONG).show();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }


}
