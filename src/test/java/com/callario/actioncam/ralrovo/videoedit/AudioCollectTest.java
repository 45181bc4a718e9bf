package com.callario.actioncam.ralrovo.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;
import com.luck.picture.lib.engine.UriToFileTransformEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

/** Music: a collected song is cut with ffmpeg (-ss/-t of the chosen range) and kept (LitePal) for the editor. */
@RunWith(RobolectricTestRunner.class)
public class AudioCollectTest {

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void usingACollectedSongCutsAndKeepsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = VideoEditTest.makeClip("music.mp4");
        File dir = new File(FilePathUtils.getBaseLocalPath(RuntimeEnvironment.getApplication()), "collect_audio");
        dir.mkdirs();
        File song = new File(dir, "song.mp3");
        VideoEditTest.run(new DefaultFFMPEGLocator().getExecutablePath(), "-y", "-i", clip.getPath(), "-vn", song.getPath());
        DataSource source = DataSource.toDataSource(song.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        AudioCollectActivity activity = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        laidOut(list).getChildAt(0).findViewById(R.id.tv_use).performClick(); // "use" the whole song
        long end = System.currentTimeMillis() + 60000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(100);
        }
        assertEquals(333, shadowOf(activity).getResultCode());
        List<AudioDbBean> kept = LitePal.findAll(AudioDbBean.class);
        assertEquals(1, kept.size());
        assertEquals(4000, kept.get(0).getTime());
        assertTrue(VideoEditTest.seconds(kept.get(0).getPath()) > 3);
    }

    /** A picked video whose name has a space is turned away with a toast, although the picker transforms it off the UI thread. */
    @Test
    public void videoNameWithSpaceIsTurnedAwayFromPickerThread() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = VideoEditTest.makeClip("my clip.mp4");
        AudioCollectActivity activity = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
        Constructor<?> make = Class.forName(AudioCollectActivity.class.getName() + "$MeSandboxFileEngine").getDeclaredConstructor(AudioCollectActivity.class);
        make.setAccessible(true);
        UriToFileTransformEngine engine = (UriToFileTransformEngine) make.newInstance(activity);
        Throwable[] failed = new Throwable[1];
        Context context = activity;
        Thread picker = new Thread(() -> {
            try {
                engine.onUriToFileAsyncTransform(context, Uri.fromFile(clip).toString(), "video/mp4", (src, result) -> { });
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        picker.start();
        picker.join(60000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failed[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("空格"));
        assertTrue(activity.isFinishing());
    }
}
