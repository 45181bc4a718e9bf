/*
 * Shows the audio files kept in a collect_audio folder and lets the user add to it, either by
 * extracting the audio track of a picked video with ffmpeg or by copying a picked audio file in
 * under an .mp3 name. initView wires the three buttons and creates the adapter, which addData then
 * fills from the folder, so initView has to run first. Both import paths open the PictureSelector
 * gallery for one item and branch on whether the result carries a sandbox path. With one, the
 * onResult branch reads what a nested sandbox engine left behind; without one, onResult does the
 * copy itself or starts the ffmpeg run on its own thread. Each imported row is a VideoEditInfo
 * holding a path, the base name and a duration in milliseconds.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.xtugo.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.ToastUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioCollectActivity extends CameraBaseActivity {

    private final static String TAG = "AudioCollectActivity";

    private TextView tv_collect;
    private TextView tv_local;
    private ImageView iv_close;
    private RecyclerView rv_list;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the rows shown in rv_list and is created only in initView, so loadAudioData needs
     * initView to have run, and onPause and onDestroy check it for null.
     */
    private AudioCollectAdapter mAdapter;

    @Override
    public int setContentRes() {
        return R.layout.activity_audio_collect;
    }

    @Override
    public void initView() {
        tv_collect = findViewById(R.id.tv_collect);
        tv_local = findViewById(R.id.tv_local);
        iv_close = findViewById(R.id.iv_close);
        rv_list = findViewById(R.id.rv_list);
        // tv_collect starts the import from a video and tv_local the import of an audio file;
        // iv_close just finishes the screen.
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLocalVideoAudio();
            }
        });
        tv_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLocalAudio();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Vertical and not reversed, so rows appear in the order the adapter receives them.
        linearLayoutManager =new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rv_list.setLayoutManager(linearLayoutManager);
        mAdapter = new AudioCollectAdapter(this);
        rv_list.setAdapter(mAdapter);
    }

    @Override
    public void addData() {
        // Reads the folder and every file's metadata synchronously on the calling thread.
        loadAudioData();
    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    /**
     * 加载列表数据
     */
    private void loadAudioData(){
        // If the folder does not exist yet (it is made by the first import), nothing is handed to
        // the adapter and the list stays empty.
        File file=new File(FilePathUtils.getBaseLocalPath(this),"collect_audio/");
        if(file.exists()){
            File[] audioFiles = file.listFiles();
            List<VideoEditInfo> list=new ArrayList<>();
            // One retriever is reused for every file; each setDataSource replaces the previous
            // source.
            MediaMetadataRetriever retriever=new MediaMetadataRetriever();
            for(File audioFile:audioFiles){
                VideoEditInfo item=new VideoEditInfo();
                item.path=audioFile.getPath();
                // Here name keeps the extension (song.mp3), while both import paths store only the
                // base name (song).
                item.name=audioFile.getName();
                // METADATA_KEY_DURATION is in milliseconds. An entry that cannot be read, such as
                // an empty or partial .mp3 left by a failed ffmpeg run, is not listed.
                try {
                    retriever.setDataSource(audioFile.getPath());
                    long time=Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    item.time=time;
                } catch (RuntimeException e) {
                    continue;
                }
                list.add(item);
            }
            // The whole folder is handed over in one call after the loop, not row by row.
            mAdapter.addAllData(list);
        }
    }

    /**
     * 从本地导入视频中的音频
     */
    private void loadLocalVideoAudio(){
        // Black title bar and white texts for the picker; loadLocalAudio builds the same style
        // block again, so the two stay alike only if both are changed.
        PictureSelectorStyle selectorStyle=new PictureSelectorStyle();
        TitleBarStyle titleBarStyle =new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(Color.BLACK);
        selectorStyle.setTitleBarStyle(titleBarStyle);
        BottomNavBarStyle bottomBarStyle=new BottomNavBarStyle();
        bottomBarStyle.setBottomOriginalTextColor(Color.WHITE);
        bottomBarStyle.setBottomPreviewSelectTextColor(Color.WHITE);
        bottomBarStyle.setBottomEditorTextColor(Color.WHITE);
        bottomBarStyle.setBottomSelectNumTextColor(Color.WHITE);
        bottomBarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected);
        selectorStyle.setBottomBarStyle(bottomBarStyle);
        SelectMainStyle selectMainStyle=new SelectMainStyle();
        selectMainStyle.setSelectTextColor(Color.WHITE);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        // Video only, a single item returned as soon as it is picked, no camera entry;
        // MeSandboxFileEngine is the engine that copies the pick and runs ffmpeg on it.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Log.d(TAG, "result="+result);
                        Log.d(TAG, "result="+result.get(0).getSandboxPath());
                        // result.get(0) is the only item because at most one can be selected; the
                        // branch depends on whether a sandbox path was filled in.
                        if(result.get(0).getSandboxPath()!=null){
                            // The base name runs up to the last dot, so clip.v2.mp4 gives clip.v2;
                            // a name without a dot makes lastIndexOf return -1 and substring
                            // throw.
                            String audioName=result.get(0).getFileName().substring(0,result.get(0).getFileName().lastIndexOf("."));
                            // Looks for the .mp3 that the sandbox engine extracted under the same
                            // base name; if it is absent or cannot be read (left by a failed
                            // ffmpeg run), nothing is added to the list.
                            File file =new File(FilePathUtils.getBaseLocalPath(AudioCollectActivity.this),"collect_audio/"+audioName+".mp3");
                            if(file.exists()){
                                VideoEditInfo videoEditInfo=new VideoEditInfo();
                                videoEditInfo.path=file.getPath();
                                videoEditInfo.name=audioName;
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                try {
                                    retriever.setDataSource(file.getPath());
                                    long duration=Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                    videoEditInfo.time=duration;
                                } catch (RuntimeException e) {
                                    return;
                                }
                                mAdapter.addData(videoEditInfo);
                            }
                        }else {
                            // No sandbox copy here: the folder is made before ffmpeg writes into
                            // it, because ffmpeg does not create a missing output directory.
                            File file = new File(FilePathUtils.getBaseLocalPath(AudioCollectActivity.this), "collect_audio/");
                            if(!file.exists()){
                                file.mkdirs();
                            }
                            // Picking clip.mp4 gives the output collect_audio/clip.mp3,
                            // overwritten if it already exists.
                            String audioName=result.get(0).getFileName().substring(0,result.get(0).getFileName().lastIndexOf("."));
                            // Each argument is passed on its own, so a space in the source or
                            // output path stays part of it; -y overwrites an .mp3 of the same
                            // name, and -vn drops the video so only the audio track is written.
                            String [] commands={"ffmpeg","-y","-i",result.get(0).getPath(),"-vn",file.getPath()+"/"+audioName+".mp3"};
                            // Shown before the thread starts; the failure path and the success
                            // path below both dismiss it through rv_list.post.
                            showProgressDialog();
                            // runFFmpegCmd blocks until ffmpeg finishes, so it runs off the UI
                            // thread; commands, file and audioName are effectively final locals
                            // captured by the thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed run (e.g. a video without an audio track) adds
                                    // nothing; only a successful one has its output read.
                                    int exitCode= RxFFmpegInvoke.getInstance().runFFmpegCmd(commands);
                                    if(exitCode!=0){
                                        rv_list.post(() -> dismissProgressDialog());
                                        return;
                                    }
                                    // The row and its duration are worked out on the background
                                    // thread; only addData and dismissProgressDialog are posted,
                                    // since rv_list.post runs them on the UI thread where the
                                    // adapter and dialog may be touched.
                                    VideoEditInfo videoEditInfo=new VideoEditInfo();
                                    videoEditInfo.path=file.getPath()+"/"+audioName+".mp3";
                                    videoEditInfo.name=audioName;
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(file.getPath()+"/"+audioName+".mp3");
                                    long duration=Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                    videoEditInfo.time=duration;
                                    rv_list.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Log.d("AsyncTransform", "截取音频结果"+exitCode);
                                            mAdapter.addData(videoEditInfo);
                                            dismissProgressDialog();
                                        }
                                    });
                                }
                            }).start();
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * 从本地导入音频
     */
    private void loadLocalAudio(){
        PictureSelectorStyle selectorStyle=new PictureSelectorStyle();
        TitleBarStyle titleBarStyle =new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(Color.BLACK);
        selectorStyle.setTitleBarStyle(titleBarStyle);
        BottomNavBarStyle bottomBarStyle=new BottomNavBarStyle();
        bottomBarStyle.setBottomOriginalTextColor(Color.WHITE);
        bottomBarStyle.setBottomPreviewSelectTextColor(Color.WHITE);
        bottomBarStyle.setBottomEditorTextColor(Color.WHITE);
        bottomBarStyle.setBottomSelectNumTextColor(Color.WHITE);
        bottomBarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected);
        selectorStyle.setBottomBarStyle(bottomBarStyle);
        SelectMainStyle selectMainStyle=new SelectMainStyle();
        selectMainStyle.setSelectTextColor(Color.WHITE);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        // Audio only, a single item, audio preview off; MeSandboxFileEngine2 only copies, so this
        // path has no ffmpeg step.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAudio())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .isPreviewAudio(false)
                .setSandboxFileEngine(new MeSandboxFileEngine2())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Log.d(TAG, "result="+result);
                        Log.d(TAG, "result="+result.get(0).getSandboxPath());
                        if(result.get(0).getSandboxPath()!=null){
                            // A name without a dot throws here as in the video path; song.flac
                            // would give song.
                            String audioName=result.get(0).getFileName().substring(0,result.get(0).getFileName().lastIndexOf("."));
                            File file =new File(FilePathUtils.getBaseLocalPath(AudioCollectActivity.this),"collect_audio/"+audioName+".mp3");
                            // An existing song.mp3 is kept rather than overwritten, and a row is
                            // still added for it; otherwise the sandbox copy goes into
                            // collect_audio with its bytes unchanged under the .mp3 name.
                            if(!file.exists()){
                                FileUtils.copySdcardFile(result.get(0).getSandboxPath(),file.getPath());
                            }
                            VideoEditInfo videoEditInfo=new VideoEditInfo();
                            videoEditInfo.path=file.getPath();
                            videoEditInfo.name=audioName;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            // The duration is read on the UI thread straight after the copy.
                            retriever.setDataSource(file.getPath());
                            long duration=Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            videoEditInfo.time=duration;
                            mAdapter.addData(videoEditInfo);

                        }else {
                            // A substring match on the whole path, so a path with flac anywhere in
                            // it, even in a folder name, is turned away; the check comes before
                            // any folder or file is made.
                            if(result.get(0).getPath().contains("flac")){
                                ToastUtils.showToast(getBaseContext(),"暂不支持flac");
                                return;
                            }
                            File file = new File(FilePathUtils.getBaseLocalPath(AudioCollectActivity.this), "collect_audio/");
                            if(!file.exists()){
                                file.mkdirs();
                            }
                            String audioName=result.get(0).getFileName().substring(0,result.get(0).getFileName().lastIndexOf("."));
                            // Copied without conversion: song.m4a arrives as
                            // collect_audio/song.mp3 still holding the original m4a data, and its
                            // duration is read from that file.
                            FileUtils.copySdcardFile(result.get(0).getPath(),file.getPath()+"/"+audioName+".mp3");
                            VideoEditInfo videoEditInfo=new VideoEditInfo();
                            videoEditInfo.path=file.getPath()+"/"+audioName+".mp3";
                            videoEditInfo.name=audioName;
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(videoEditInfo.path);
                            long duration=Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            videoEditInfo.time=duration;
                            mAdapter.addData(videoEditInfo);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }
                });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // mAdapter stays null only if initView has not run; otherwise the adapter receives the
        // screen's pause and destroy.
        if(mAdapter!=null){
            mAdapter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mAdapter!=null){
            mAdapter.onDestory();
        }
    }

    /**
     * Sandbox engine for the video picker: it copies the picked video into the sandbox as
     * <name>.mp4, extracts its audio with ffmpeg into collect_audio/<name>.mp3 under
     * getLocalDataPath, then hands the sandbox path to the callback.
     */
    private class MeSandboxFileEngine implements UriToFileTransformEngine {

        /**
         * 获取本地文件存储的应用内部目录
         */
        private File getLocalDataPath(Context context) {

            // Uses the app's external files directory when external storage is mounted, creating
            // it if needed, and the internal files directory otherwise; MeSandboxFileEngine2
            // repeats the same method.
            File rootDir = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootDir = context.getExternalFilesDir("");
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
            } else {
                rootDir = context.getFilesDir();
            }
            return rootDir;
        }

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            // With a null callback nothing is copied or extracted.
            if (call != null) {
                String path = PictureFileUtils.getPath(context, Uri.parse(srcPath));
                // The name runs from after the last slash to the last dot:
                // /storage/emulated/0/DCIM/trip.mp4 gives trip.
                String audioName=path.substring(path.lastIndexOf("/")+1,path.lastIndexOf("."));
                // The toast and finish() are posted to the UI thread; they do not end this method:
                // the sandbox copy and the ffmpeg run below still follow.
                if(audioName.contains(" ")){
                    runOnUiThread(() -> {
                        Toast.makeText(context, "音频文件不能有空格，请在文件夹中重命名文件之后再进行重试！", Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
                // The sandbox copy is named <name>.mp4 whatever the source extension; this copy,
                // not the original, is what ffmpeg reads.
                String sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType,audioName+".mp4");
                File audioPath=new File(getLocalDataPath(context),"collect_audio/");
                if(!audioPath.exists()){
                    audioPath.mkdirs();
                }
                // The command is split on single spaces; this is why names with spaces are turned
                // away above. The exit code is only logged and the callback below is
                // still called.
                String cmd="ffmpeg -y -i "+sandboxPath+" -vn "+audioPath.getPath()+"/"+audioName+".mp3";
                String [] commands=cmd.split(" ");
                // ffmpeg runs on the thread that called this method and blocks it until the
                // extraction ends.
                int result=RxFFmpegInvoke.getInstance().runFFmpegCmd(commands);
                Log.d("AsyncTransform", "音频提取结果"+result);
                call.onCallback(srcPath, sandboxPath);
            }
        }
    }

    /**
     * Sandbox engine for the audio picker: it only copies the pick into the sandbox and hands that
     * path to the callback; the copy into collect_audio is done later by onResult.
     */
    private class MeSandboxFileEngine2 implements UriToFileTransformEngine {

        /**
         * 获取本地文件存储的应用内部目录
         */
        private File getLocalDataPath(Context context) {

            File rootDir = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootDir = context.getExternalFilesDir("");
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
            } else {
                rootDir = context.getFilesDir();
            }
            return rootDir;
        }

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                String path = PictureFileUtils.getPath(context, Uri.parse(srcPath));
                String audioName=path.substring(path.lastIndexOf("/")+1,path.lastIndexOf("."));
                // The same space check as in MeSandboxFileEngine; the toast and finish() are
                // posted, and the copy below still runs after it.
                if(audioName.contains(" ")){
                    runOnUiThread(() -> {
                        Toast.makeText(context, "音频文件不能有空格，请在文件夹中重命名文件之后再进行重试！", Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
                // The sandbox copy gets an .mp3 name without any conversion, so a picked song.m4a
                // becomes song.mp3 here.
                String sandBoxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType,audioName+".mp3");
                // Creates collect_audio under getLocalDataPath, though nothing is written into it
                // in this method.
                File audioPath=new File(getLocalDataPath(context),"collect_audio/");
                if(!audioPath.exists()){
                    audioPath.mkdirs();
                }
                call.onCallback(srcPath, sandBoxPath);
            }
        }
    }

    @Override
    protected void bindToNetwork() {

    }
}
