/*
 * Runs the music screen (AudioCollectActivity) under Robolectric against real media files that
 * ffmpeg creates, reusing the clip, process and duration helpers of VideoEditTest. Each test
 * builds its input files first and registers their durations with ShadowMediaMetadataRetriever,
 * since the shadow retriever reports only registered metadata. It then drives the screen by clicks
 * or by calling the picker's callbacks directly. Because ffmpeg and the picker work off the main
 * thread, every wait alternates between idling the main looper and sleeping in real time, up to a
 * fixed limit, so results posted back to the UI get to run.
 */
package com.callario.actioncam.ralrovo.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

/** Music: a collected song is cut with ffmpeg (-ss/-t of the chosen range) and kept (LitePal) for the editor. */
@RunWith(RobolectricTestRunner.class)
public class AudioCollectTest {

    /**
     * Measures the list at exactly 1080 px wide and at most 4000 px tall, then lays it out, so the
     * adapter binds its rows as child views; without this, getChildAt returns null. VideoEditTest
     * also uses it on its song list.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void usingACollectedSongCutsAndKeepsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = VideoEditTest.makeClip("music.mp4");
        // Row 0 of the screen's list depends on this file, so it goes in collect_audio under the
        // app's base path before the activity is built.
        File dir = new File(FilePathUtils.getBaseLocalPath(RuntimeEnvironment.getApplication()), "collect_audio");
        dir.mkdirs();
        File song = new File(dir, "song.mp3");
        // -vn drops the picture, and ffmpeg chooses the output format from the .mp3 extension.
        VideoEditTest.run(new DefaultFFMPEGLocator().getExecutablePath(), "-y", "-i", clip.getPath(), "-vn", song.getPath());
        DataSource source = DataSource.toDataSource(song.getPath());
        // The duration is given in milliseconds; 4000 matches the 4 s clip the song came from.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        AudioCollectActivity activity = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        laidOut(list).getChildAt(0).findViewById(R.id.tv_use).performClick(); // "use" the whole song
        // The cut and the save run off the main thread, so the test waits up to a minute in real
        // time, idling the looper each round so the finish posted back can run.
        long end = System.currentTimeMillis() + 60000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(100);
        }
        // This result code is what the screen finishes with after using a song.
        assertEquals(333, shadowOf(activity).getResultCode());
        List<AudioDbBean> kept = LitePal.findAll(AudioDbBean.class);
        assertEquals(1, kept.size());
        // Using the whole song keeps its full 4000 ms, and ffmpeg must read more than 3 s from the
        // kept path.
        assertEquals(4000, kept.get(0).getTime());
        assertTrue(VideoEditTest.seconds(kept.get(0).getPath()) > 3);
    }

    /** A picked video whose name has a space is turned away with a toast, although the picker transforms it off the UI thread. */
    @Test
    public void videoNameWithSpaceIsTurnedAwayFromPickerThread() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = VideoEditTest.makeClip("my clip.mp4");
        AudioCollectActivity activity = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
        // The engine is an inner class, so its constructor takes the enclosing activity, and it is
        // reached by reflection.
        Constructor<?> make = Class.forName(AudioCollectActivity.class.getName() + "$MeSandboxFileEngine").getDeclaredConstructor(AudioCollectActivity.class);
        make.setAccessible(true);
        UriToFileTransformEngine engine = (UriToFileTransformEngine) make.newInstance(activity);
        // The lambda cannot assign a local, so anything the picker thread throws is kept in this
        // one-slot array and checked after the join.
        Throwable[] failed = new Throwable[1];
        Context context = activity;
        // The transform is called on a plain thread, as the picker calls it, so any UI work it
        // does has to reach the main thread without throwing here.
        Thread picker = new Thread(() -> {
            try {
                engine.onUriToFileAsyncTransform(context, Uri.fromFile(clip).toString(), "video/mp4", (src, result) -> { });
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        picker.start();
        picker.join(60000);
        // The join waits at most 60 s. Idling afterwards runs the toast and the finish the engine
        // posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failed[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("空格"));
        assertTrue(activity.isFinishing());
    }

    /** Opens the "from a video" picker and hands it the video as its result, with or without a sandbox copy. */
    static void pickVideo(AudioCollectActivity activity, File video, String sandboxPath) throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime"); // the picker ignores an open within 600 ms of the last
        last.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last click far enough in the past that now minus it
        // stays positive. With Long.MIN_VALUE itself, that subtraction would overflow to a
        // negative number.
        last.setLong(null, Long.MIN_VALUE / 2);
        activity.findViewById(R.id.tv_collect).performClick();
        LocalMedia media = new LocalMedia();
        media.setPath(video.getPath());
        media.setFileName(video.getName());
        media.setSandboxPath(sandboxPath);
        // Clicking tv_collect opens the picker, which stores this listener in the shared selector
        // config. Calling it here hands over the chosen video as if the user had picked it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** Waits (real time, ffmpeg runs) until the progress dialog closes; true if it did. */
    static boolean progressCloses() {
        // Each round idles the looper and then sleeps 100 ms, for at most 20 s. The latest dialog
        // is taken to be the one the pick showed.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; SystemClock.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!ShadowDialog.getLatestDialog().isShowing()) return true;
        }
        return false;
    }

    /** A video without sound gives no mp3: nothing is added and the progress dialog still closes. */
    @Test
    public void videoWithoutSoundAddsNothingAndClosesProgress() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Video/silent.mp4");
        video.getParentFile().mkdirs();
        // The only input is the lavfi test picture, so this 1 s mpeg4 file has no audio stream.
        VideoEditTest.run(new DefaultFFMPEGLocator().getExecutablePath(), "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "1", "-c:v", "mpeg4", video.getPath());
        AudioCollectActivity activity = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
        pickVideo(activity, video, null);
        assertTrue(progressCloses());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /** A video in a folder whose name has a space still gives its mp3. */
    @Test
    public void videoInFolderWithSpaceGivesItsAudio() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The space is in the folder name "My Videos"; the file name trip.mp4 has none.
        File video = VideoEditTest.makeClip(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "My Videos"), "trip.mp4", 160, 120);
        File mp3 = new File(FilePathUtils.getBaseLocalPath(RuntimeEnvironment.getApplication()), "collect_audio/trip.mp3");
        // The mp3 does not exist yet. Its duration is registered in advance so the screen can read
        // it once extraction writes the file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(mp3.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        AudioCollectActivity activity = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
        pickVideo(activity, video, null);
        assertTrue(progressCloses());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertTrue(VideoEditTest.seconds(mp3.getPath()) > 3);
    }

    /** An empty mp3 left in collect_audio by a failed extraction is not listed, on opening or when its video is picked again. */
    @Test
    public void emptyCollectedMp3IsNotListed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(FilePathUtils.getBaseLocalPath(RuntimeEnvironment.getApplication()), "collect_audio");
        dir.mkdirs();
        // createNewFile returns true only if it creates the file, which here is zero-length.
        assertTrue(new File(dir, "trip.mp3").createNewFile());
        AudioCollectActivity activity = Robolectric.buildActivity(AudioCollectActivity.class).setup().get();
        // The picked name trip.mp4, also given as its sandbox path, matches the empty trip.mp3
        // already waiting in collect_audio.
        pickVideo(activity, new File("trip.mp4"), "trip.mp4");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
