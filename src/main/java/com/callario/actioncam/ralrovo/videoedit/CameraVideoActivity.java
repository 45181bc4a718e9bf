/*
 * Shows the videos found by a media scan in a two-column grid and, when one is tapped, prepares
 * eight preview frames for it before opening CutActivity. initView builds the grid and calls
 * refreshAlbum, whose delayed MediaScanTask reports back through onScanResultCallback. That
 * callback refills the mDatas list the adapter reads. On a tap, a worker thread runs
 * loadFfmpegImage unless the clip's image/<name> cache folder already holds eight files.
 * loadFfmpegImage reads the clip's size, rotation and length, then has loadimage call ffmpeg once
 * per frame. CutActivity is then started on the UI thread with the path and name, and this
 * activity finishes.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.localimage.adapter.AlbumSubAdapter;
import com.callario.actioncam.selnelor.dv.localimage.adapter.CommonAdapter;
import com.callario.actioncam.selnelor.dv.refesh.AlbumItemModel;
import com.callario.actioncam.selnelor.dv.refesh.MediaScanTask;
import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//视频列表
public class CameraVideoActivity extends CameraBaseActivity implements MediaScanTask.CallBack, CommonAdapter.CommonClickListener {
    private static final String TAG = "CameraVideoActivity";
    /**
     * Shared with mAdapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<AlbumItemModel> mDatas = new ArrayList<>();
    private AlbumSubAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView tv_cancal;
    private TextView tv_no_file;

    @Override
    public int setContentRes() {
        return R.layout.activity_camera_video;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv_list);
        tv_cancal = findViewById(R.id.tv_cancal);
        tv_no_file = findViewById(R.id.tv_no_file);
        // Safe to call before mAdapter exists: the scan is posted 500 ms later to this thread's
        // looper, so the rest of initView has already run when it starts.
        refreshAlbum();
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Each cell gets album_margin on top, left and right but none at the bottom, so
                // rows are separated by the next row's top margin.
                int margin = getResources().getDimensionPixelSize(R.dimen.album_margin);
                outRect.top = margin;
                outRect.right = margin;
                outRect.left = margin;
            }
        });
        mAdapter = new AlbumSubAdapter(this, mDatas);
        mAdapter.addCommonClickListener(this);
        mRecyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void addData() {

    }

    private void refreshAlbum() {
        Log.d("456464132", "onMessageEvent:  ------开始刷新数据，重新去获取");
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scans the folder from FileUtils.getMediaPath(); results come back through
                // onScanResultCallback because this activity is registered as the callback.
                MediaScanTask mediaScanTask = new MediaScanTask(CameraVideoActivity.this, FileUtils.getMediaPath(), 3);
                Log.d("456464132", "run:  --------------   " + FileUtils.getMediaPath() );
                mediaScanTask.setResultCallback(CameraVideoActivity.this);
                mediaScanTask.execute();

            }
        }, 500);
    }

    @Override
    public void onScanResultCallback(List<AlbumItemModel> data) {
        // Replaces the whole list rather than appending, so a repeated scan does not duplicate
        // entries.
        mDatas.clear();
        mDatas.addAll(data);
        Log.d("456464132", "onScanResultCallback:  --------------------       这里的数据长度是  " + mDatas.size());
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            // Orders newest first by added date; below Android N the scan order is kept as
            // delivered.
            mDatas.sort((albumItemModel, t1) -> (int) (t1.getAddedDate() - albumItemModel.getAddedDate()));
        }
        mAdapter.notifyDataSetChanged();
        if (mDatas.size() == 0) {
            tv_no_file.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    @Override
    public void onCommonClick(int positionInAdapter) {
        // The adapter translates its own position into an index into mDatas.
        final int position = mAdapter.getIndexForPosition(positionInAdapter);
        String videopath = mDatas.get(position).getPath();
        // The name is the text between the last '/' and the last '.', e.g. /DCIM/clip01.mp4 gives
        // clip01; it names the thumbnail folder and is passed on to CutActivity.
        final String name = videopath.substring(videopath.lastIndexOf("/")+1, videopath.lastIndexOf("."));
        File file = new File(getLocalDataPath(this),"image/"+name);
        if(!file.exists()){
            file.mkdirs();
        }
        // Thumbnails are cached in image/<name>. loadimage writes img0..img7, so fewer than 8
        // files re-runs extraction.
        if(file.listFiles().length<8){
            // ffmpeg blocks until each frame is written, so extraction runs on a worker thread
            // behind a progress dialog. mRecyclerView.post brings the dismissal and navigation
            // back to the UI thread.
            showProgressDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadFfmpegImage(CameraVideoActivity.this, videopath, name);
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            Intent intent = new Intent(CameraVideoActivity.this, CutActivity.class);
                            intent.putExtra("videopath", videopath);
                            intent.putExtra("videoname", name);
                            startActivity(intent);
                            // Finishing removes the list from the back stack, so leaving
                            // CutActivity does not return here.
                            finish();
                        }
                    });
                }
            }).start();
        }else{
            Intent intent = new Intent(this, CutActivity.class);
            intent.putExtra("videopath", videopath);
            intent.putExtra("videoname", name);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Uses the app's external files directory when storage is mounted, creating it if needed, and
     * internal files otherwise. The cache check, folder creation and frame output all resolve
     * through this, so they agree on the same root.
     */
    private File getLocalDataPath(Context context) {
        File dirs;// 判断SD卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dirs = context.getExternalFilesDir("");
            if (!dirs.exists())
                dirs.mkdirs();
        } else {// 如果SD卡不存在就保存到本应用的目录下
            dirs = context.getFilesDir();
        }
        return dirs;
    }

    void loadFfmpegImage(Context context, String path, String name){
        File file = new File(getLocalDataPath(context), "image/"+name);
        if(!file.exists()){
            file.mkdirs();
        }
        // Metadata arrives as strings and is parsed directly; the retriever is released before any
        // ffmpeg work begins.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // 设置要读的文件的路径
        media.setDataSource(path);
        int widht = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int rotation = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        long timeInMillisec = Long.valueOf(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            media.release();
        } catch (Exception e) {
            Log.e(TAG, "release retriever", e);
        }
        // A 90° or 270° rotation swaps the dimensions so thumbnails keep the displayed orientation.
        if(rotation == 90 || rotation == 270){
            int tem = widht;
            widht = height;
            height = tem;
        }
        // The step is a tenth of the duration while only eight frames are taken, so frames cover 0
        // to 7/10 of the clip; e.g. 20000 ms gives oneTime 2000 and seek times 00:00:00 through
        // 00:00:14.
        int oneTime = (int) (timeInMillisec /10.);
        int thumbWidth = 300;
        // The height is scaled to keep the aspect ratio, e.g. 1920x1080 gives 300x168.
        int thumbHeight = (int) ((long) height * thumbWidth / widht);
        loadimage(path,name, oneTime, thumbWidth, thumbHeight,0);
    }
    /**
     * Recursion stops at index 8, so one call from index 0 writes img0 through img7, each the
     * frame at oneTime*index scaled to width x height.
     */
    void loadimage(String inPath,String name, int oneTime, int width, int height ,int index){
        if(index>=8){
            return;
        }
        // Seeking is whole seconds only because getGapTime drops milliseconds; e.g. oneTime 1500
        // at index 3 is 4500 ms, sent as 00:00:04.
        String curtime = getGapTime(oneTime*index);
        Log.e("loadimage" , "loadimage   index="+index);
        Log.e("loadimage" , "loadimage   oneTime="+oneTime);
        Log.e("loadimage" , "loadimage   curtime="+curtime);
        // Must stay inside the image/<name> folder that loadFfmpegImage creates and onCommonClick
        // counts.
        String outPath = getLocalDataPath(this)+"/image/"+name+"/img"+index+".jpg";
        // 参数逐个传入，路径中的空格不会被拆成多个参数
        String[] ffmpeg = {"ffmpeg", "-y", "-ss", curtime, "-i", inPath, "-s", width+"*"+height, "-f", "image2", "-q:v", "2", "-preset", "superfast", "-vframes", "1", outPath};
        // runFFmpegCmd returns ffmpeg's result code, so each frame is finished before the next
        // index starts.
        int result = RxFFmpegInvoke.getInstance().runFFmpegCmd(ffmpeg);
        Log.e("loadimage" , "loadimage   result="+result);
        // A non-zero result skips that frame and moves on to the next index.
        loadimage(inPath,name,  oneTime, width, height,index+1);
    }
    /**
     * Formats milliseconds as hh:mm:ss, each part zero-padded to two digits and any remainder
     * under a second dropped; e.g. 3725500 gives 01:02:05.
     */
    public String getGapTime(long ms) {
        String hour;
        String minute;
        String second;
        long msPerMinute = (1000 * 60);
        long msPerHour = (1000 * 60 * 60);
        long hours = ms / msPerHour;
        long minutes = (ms - hours * msPerHour) / msPerMinute;
        long seconds = (ms - hours * msPerHour - minutes * msPerMinute) / 1000;
        if (hours < 10) {
            hour = "0" + hours;
        } else {
            hour = hours + "";
        }
        if (minutes < 10) {
            minute = "0" + minutes;
        } else {
            minute = minutes + "";
        }
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = seconds + "";
        }
        return hour + ":" + minute + ":" + second;
    }
}
