/*
 * Shows a bottom sheet offering to pick a stored video or record one, and prepares a picked video
 * for CutActivity. Picking opens a single-video gallery whose sandbox engine copies the file into
 * app storage under its base name with an .mp4 suffix. When fewer than seven thumbnails exist
 * under image/<base name>, the engine decodes seven frames on separate threads and waits for them
 * before reporting the copy. The result callback then starts CutActivity with the copied path, or
 * the picker's own path when no copy exists, plus the base name. Recording starts
 * CameraVideoActivity, and each choice closes the dialog.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.callario.actioncam.ralrovo.util.SSDisplayUtil;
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

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Keeps the launching Activity because the gallery and CameraVideoActivity are started from it,
 * while CutActivity is started from the dialog's own context.
 */
public class CutVideoDialog extends Dialog {

    private Activity activity;

    private TextView tv_local_iamge;
    private TextView tv_camera;
    private ImageView iv_close;


    public CutVideoDialog(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * Stretches the window to full width and content height and pins it to the bottom, with the
     * decor padding set to zero so the layout reaches the screen edges; the three controls are
     * wired after that.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cut_video);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.WHITE);
        window.setWindowAnimations(R.style.dialogAnimBottomUp);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        tv_local_iamge = findViewById(R.id.tv_local_iamge);
        tv_camera = findViewById(R.id.tv_camera);
        iv_close = findViewById(R.id.iv_close);
        tv_local_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMedia only launches the gallery; the pick arrives later through its callback,
                // after this dialog has already been dismissed.
                getMedia();
                dismiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CameraVideoActivity.class);
                activity.startActivity(intent);
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Styles the picker with a black title bar, a 60dp bottom bar with white labels and custom
     * selection backgrounds. It then opens the picker for videos only, with a limit of one item,
     * no camera tile and an immediate return on the first pick.
     */
    private void getMedia() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(Color.BLACK);
        selectorStyle.setTitleBarStyle(titleBarStyle);

        BottomNavBarStyle bottomNarStyle = new BottomNavBarStyle();
        bottomNarStyle.setBottomNarBarHeight(SSDisplayUtil.dip2px(60));
        bottomNarStyle.setBottomOriginalTextColor(Color.WHITE);
        bottomNarStyle.setBottomPreviewSelectTextColor(Color.WHITE);
        bottomNarStyle.setBottomEditorTextColor(Color.WHITE);
        bottomNarStyle.setBottomSelectNumTextColor(Color.WHITE);
        bottomNarStyle.setBottomSelectNumResources(R.drawable.ps_demo_blue_num_selected);
        selectorStyle.setBottomBarStyle(bottomNarStyle);

        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setSelectTextColor(Color.WHITE);
        selectMainStyle.setSelectNormalTextSize(20);
        selectMainStyle.setSelectBackgroundResources(R.drawable.select_imag_bg);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.not_select_imag_bg);
        selectorStyle.setSelectMainStyle(selectMainStyle);



        // setSandboxFileEngine hands each pick to MeSandboxFileEngine, whose callback supplies the
        // sandbox path that onResult reads back with getSandboxPath.
        PictureSelector.create(activity)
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
                        Log.e("info","result="+result);
                        Log.e("info","result="+result.get(0).getSandboxPath());

                    // When no sandbox path was set, the picker's own path is passed instead; in
                    // both branches the name is the picked file name with its last extension cut
                    // off.
                    if (result.get(0).getSandboxPath()!=null){
                        Intent intent = new Intent(getContext(),CutActivity.class);
                        intent.putExtra("videopath",result.get(0).getSandboxPath());
                        intent.putExtra("videoname",stripExtension(result.get(0).getFileName()));
                        getContext().startActivity(intent);
                    }else {
                        String videoname = stripExtension(result.get(0).getFileName());
                        Intent intent = new Intent(getContext(),CutActivity.class);
                        intent.putExtra("videopath",result.get(0).getPath());
                        intent.putExtra("videoname",videoname);
                        getContext().startActivity(intent);
                    }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 自定义拷贝Uri对象到沙盒文件引擎类
     */
    private class MeSandboxFileEngine implements UriToFileTransformEngine {

        /**
         * Resolves the content Uri to a file path and takes the base name from its last path
         * segment, so a picked /DCIM/clip.mov gives clip and a sandbox file named clip.mp4.
         */
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            String filePath = PictureFileUtils.getPath(context, Uri.parse(srcPath));
            String fileName = stripExtension(filePath.substring(filePath.lastIndexOf("/")+1));
            Log.e("loadimage","视频拷贝到沙盒");
            String sandboxPath = PictureFileUtils.createFilePath(context, mineType, fileName+".mp4");
            String newPath;
            File file = new File(sandboxPath);
            // A sandbox copy with the same base name is reused while it has the picked file's
            // size, so picking the same video again skips the copy; a video of that name from
            // another folder is copied over it and the thumbnails of the earlier one are dropped.
            // The copy is always named .mp4 whatever the source container is.
            if (file.exists() && file.length() == new File(filePath).length()) {
                newPath = file.getPath();
            } else {
                newPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType,fileName+".mp4");
                File[] thumbnails = new File(getLocalDataPath(context),"image/"+fileName).listFiles();
                // listFiles returns null when the folder does not exist, as on a first pick of
                // that name. Emptying the folder makes the count check below regenerate all seven
                // thumbnails.
                if (thumbnails != null) {
                    for (File thumbnail : thumbnails) {
                        thumbnail.delete();
                    }
                }
            }
            Log.e("loadimage","视频拷贝到沙盒完成");
            // The folder is created before counting because listFiles on a missing folder gives
            // null.
            File dir = new File(getLocalDataPath(context),"image/"+fileName);
            if (!dir.exists()){
                dir.mkdirs();
            }

            //缩略图不足7张时重新截取
            if (dir.listFiles().length<7){
                // loadFfmpegImage blocks until its decode threads return, so the callback below
                // fires only after every delivered thumbnail has been written.
                loadFfmpegImage(context,newPath,fileName);
            }

            // Pairs the original srcPath with the sandbox copy, and is skipped when the picker
            // passes no callback.
            if (call != null) {
                call.onCallback(srcPath, newPath);
            }
        }
    }

    /**
     * Cuts at the last dot only: clip.final.mp4 gives clip.final, and a name without a dot comes
     * back unchanged. A dot in a folder name would also count, so callers pass bare file names.
     */
    private static String stripExtension(String name){
        int dot = name.lastIndexOf(".");
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Returns the app's external files folder when external storage is mounted, creating it if
     * needed, and the internal files folder otherwise. The choice is made on each call, so the
     * copy step, the decoder and saveBitmapFile use the same folder only while the storage state
     * stays the same.
     */
    private File getLocalDataPath(Context context){
        File path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = context.getExternalFilesDir("");
            if (!path.exists()) {
                path.mkdirs();
            }
        } else {
            path = context.getFilesDir();
        }
        return path;
    }

    /**
     * Reads size, rotation and duration from the file's metadata and sizes the thumbnails at 200
     * pixels wide in the upright aspect ratio. It then decodes seven frames, each on its own
     * thread, through one shared MediaDecoder. A video lacking any of these metadata keys makes
     * the parse throw.
     */
    void loadFfmpegImage(Context context,String videoPath,String videoName){
        File path = getLocalDataPath(context);
        String imagePath= "image/"+videoName;
        File file= new File(path,imagePath);
        if (!file.exists()){
            file.mkdirs();
        }

        //获取视频宽高，根据视频宽高比例定图片大小
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        int videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int videoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        //视频旋转方向
        int videoRotation = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        //视频时长 ms
        long videoDuration = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A rotation of 90 or 270 swaps the sides. A 1920x1080 video stored with rotation 90 becomes
        // 1080x1920, so thumbnails are 200x384 (1080/200 = 5, 1920/5 = 384).
        if (videoRotation==90 || videoRotation==270){
            int temp = videoHeight;
            videoHeight = videoWidth;
            videoWidth = temp;
        }
        // A tenth of the duration, truncated to an int. Frames are requested at tenths 0 through
        // 6, so a 60000 ms video gives requests at 0, 6000, 12000 and so on up to 36000.
        int oneTime = (int) (videoDuration/10.0);
        int width = 200;
        // Integer division: a 150x100 video gives 150/200 = 0, which is clamped to 1, so its
        // thumbnails are 200x100 and the height is not scaled down.
        int hight = videoHeight / Math.max(1, videoWidth / width);

        MediaDecoder decoder = new MediaDecoder(videoPath);
        CountDownLatch downLatch = new CountDownLatch(7);

        //此处循环截取7张图片
        for (int i =0;i<7;i++){
            int finalI = i;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    decoder.decodeFrame(oneTime*finalI, width, hight, new MediaDecoder.OnGetBitmapListener() {
                        @Override
                        public void getBitmap(Bitmap bitmap, long presentationTimeUs) {
                            // Truncating division maps each returned time back to its slot. A time
                            // just below oneTime*i lands in slot i-1, and two frames in one slot
                            // write the same file.
                            int index = (int)(presentationTimeUs/oneTime);
                            saveBitmapFile(bitmap,videoName,"image_"+index+".jpg");
                            Log.e("getBitmap","获取成功"+presentationTimeUs+"  bitmap  getWidth="+bitmap.getWidth()+"getHeight="+bitmap.getHeight());
                        }
                    });
                    // Counted down whether or not the decoder gave a frame.
                    downLatch.countDown();
                }
            };
            // All seven threads share one decoder, so decodeFrame runs concurrently on it.
            new Thread(task).start();
        }

        try {
            // Blocks until all seven decodes have returned. getBitmap runs within decodeFrame, so
            // when this returns every frame the decoder gave has been written.
            downLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Released after the wait, once all seven decodeFrame calls have returned.
        decoder.release();
    }

    /**
     * 把bitmap转换成图片,并存储SD卡
     */
    public  void saveBitmapFile(Bitmap bitmap,String dirName,String fileName){
        // Writes the bitmap as a quality-100 JPEG to <data folder>/image/<dirName>/<fileName>,
        // replacing any file of that name. An I/O failure is only printed and leaves that
        // thumbnail missing. It is called from the decoder threads, each with its own file name.
        File path = getLocalDataPath(getContext());
        String imagePath= "/image/"+dirName;
        String dirPath = path+imagePath;

        File dirFile = new File(dirPath);
        try{
            if (!dirFile.exists()){
                dirFile.mkdirs();
            }

            File file = new File(dirFile, fileName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e){
            e.printStackTrace();
        }
    }



    /**
     * Extracts the seven thumbnails with FFmpeg, one at a time through recursion. Each index seeks
     * to oneTime*index, scales to width x hight and writes a single frame as img<index>.jpg. A
     * zero exit code moves on to the next index; any other code runs the same index again with no
     * retry limit, and the recursion ends at index 7.
     */
    void loadimage(String videoPath, String videoName, int oneTime, int width, int hight,int index){
        if (index>=7){
            return;
        }
        // getGapTime keeps only whole seconds, so with oneTime = 4500, index 1 seeks to 00:00:04.
        String time = getGapTime(oneTime*index);
        Log.e("loadimage" ,"loadimage   index="+index);
        Log.e("loadimage" ,"loadimage   oneTime="+oneTime);
        File path = getLocalDataPath(getContext());
        String imagePath = path+"/image/"+videoName+"/img"+index+".jpg";
        String commands = "ffmpeg -y -ss "+time+" -i "+videoPath+" -s "+width+"*"+hight+" -f image2 -q:v 2 -preset superfast -vframes 1 "+imagePath;
        // The command is split on every space, so a path that contains a space reaches FFmpeg as
        // several arguments.
        String[] command = commands.split(" ");
        Log.e("loadimage" ,"loadimage   commands="+commands);
        int result = RxFFmpegInvoke.getInstance().runFFmpegCmd(command);
        Log.e("loadimage" ,"loadimage   result="+result);
        if (result==0){
            loadimage(videoPath,videoName, oneTime,  width,  hight, index+1);
        }else {
            loadimage(videoPath,videoName, oneTime,  width,  hight, index);
        }
    }

    /**
     * Formats milliseconds as HH:MM:SS and drops any remainder below a second: 3725000 gives
     * 01:02:05. Hours are padded to two digits only, so 36000000 gives 10:00:00 and 360000000
     * gives 100:00:00.
     */
    public String getGapTime(long time) {
        long hours = time / (1000 * 60 * 60);
        long minutes = (time - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (time - minutes * (1000 * 60) - hours * (1000 * 60 * 60)) / 1000;
        String strHour = "";
        if (hours < 10) {
            strHour = "0" + hours;
        } else {
            strHour = "" + hours;
        }
        String strMin = "";
        if (minutes < 10) {
            strMin = strHour + ":0" + minutes;
        } else {
            strMin = strHour + ":" + minutes;
        }
        String timer = "";
        if (seconds < 10) {
            timer = strMin + ":0" + seconds;
        } else {
            timer = strMin + ":" + seconds;
        }
        return timer;
    }

}
