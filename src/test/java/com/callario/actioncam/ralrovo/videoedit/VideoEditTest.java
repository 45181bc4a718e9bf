package com.callario.actioncam.ralrovo.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.ralrovo.newUi.album.AlbumMedia;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.utils.PictureFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

/** Edit a video (VideoEditActivity): cut a range with ffmpeg and hand the result to VideoShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /** Makes a real 4 s clip (picture and sound) with the ffmpeg the RxFFmpeg stand-in uses, and tells the framework its metadata. */
    public static File makeClip(String name) throws Exception {
        return makeClip(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Video"), name, 160, 120);
    }

    static File makeClip(File dir, String name, int width, int height) throws Exception {
        dir.mkdirs();
        File clip = new File(dir, name);
        run(new DefaultFFMPEGLocator().getExecutablePath(), "-y", "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", "4", "-c:v", "mpeg4", "-g", "5", "-c:a", "aac", clip.getPath());
        DataSource source = DataSource.toDataSource(clip.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        return clip;
    }

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(Arrays.asList(cmd)).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) out.append(line).append('\n');
        }
        p.waitFor();
        return out.toString();
    }

    /** The clip's length in seconds, as ffmpeg reads it. */
    static double seconds(String path) throws Exception {
        Matcher m = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)").matcher(run(new DefaultFFMPEGLocator().getExecutablePath(), "-i", path));
        assertTrue("ffmpeg reads " + path, m.find());
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }

    /** Taps Cut and waits (real time, the stand-in runs ffmpeg) until the editor opens the share screen. */
    static Intent cutAndWaitForShare(Activity activity) {
        activity.findViewById(R.id.btn_cut).performClick();
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            SystemClock.sleep(100);
        }
        return null;
    }

    /** Taps Cut, waits for the failing ffmpeg run, and checks that the progress dialog closed and no share screen opened. */
    static void cutFailsAndClosesTheDialog(Activity activity) {
        activity.findViewById(R.id.btn_cut).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        for (long end = System.currentTimeMillis() + 20000; progress.isShowing() && System.currentTimeMillis() < end; SystemClock.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertFalse("progress dialog closed", progress.isShowing());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** A phone clip in 3GP (H.263 picture, AMR sound). */
    static File phoneClip(String name) throws Exception {
        File clip = makeClip(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Video"), name, 176, 144);
        File amr = new File(clip.getParent(), "amr.3gp");
        run(new DefaultFFMPEGLocator().getExecutablePath(), "-y", "-i", clip.getPath(), "-c:v", "h263", "-c:a", "libopencore_amrnb", "-ar", "8000", "-ac", "1", amr.getPath());
        assertTrue(amr.renameTo(clip));
        return clip;
    }

    /** Appends GPS samples (NMEA RMC), one a second, as the camera writes them into its clips. */
    static void appendGpsSamples(File clip, int count) throws Exception {
        try (FileOutputStream out = new FileOutputStream(clip, true)) {
            for (int i = 0; i < count; i++) {
                out.write(("$GPRMC,12000" + i + ",A,4807.038,N,01131.000,E,02" + i + ".4,084.4,230394,,*00\r\n").getBytes(StandardCharsets.US_ASCII));
            }
        }
    }

    static Activity open(File clip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("videoPath", clip.getPath()).putExtra("videoName", "clip");
        return Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    }

    /** The chain CutVideoDialog -> CameraVideoActivity -> CutActivity: nothing in the program shows CutVideoDialog,
     *  so it starts at CameraVideoActivity (declared): pick the video, thumbnails by ffmpeg, cut it in CutActivity. */
    @Test
    public void pickVideoInListThenCut() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication()); // as HomeActivity does
        File clip = makeClip(new File(FileUtils.getMediaPath()), "VID_0001.mp4", 320, 240);
        Activity list = Robolectric.buildActivity(CameraVideoActivity.class).setup().get();
        Intent cut = tapTheVideo(list);
        assertEquals(CutActivity.class.getName(), cut.getComponent().getClassName());
        assertEquals(clip.getPath(), cut.getStringExtra("videopath"));
        assertEquals(8, new File(list.getExternalFilesDir(""), "image/VID_0001").list().length); // thumbnails img0..img7

        Intent share = cutAndWaitForShare(Robolectric.buildActivity(CutActivity.class, cut).setup().get());
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(4.0, seconds(share.getStringExtra("videoPath")), 0.6);
    }

    /** A video under 300 px wide still opens CutActivity: its thumbnail height must not divide by zero on the worker thread. */
    @Test
    public void pickNarrowVideoInListOpensCut() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication());
        File media = new File(FileUtils.getMediaPath()); // a static path, shared with the other tests
        File[] left = media.listFiles();
        for (File f : left == null ? new File[0] : left) f.delete();
        File clip = makeClip(media, "VID_0002.mp4", 160, 120);
        try {
            Intent cut = tapTheVideo(Robolectric.buildActivity(CameraVideoActivity.class).setup().get());
            assertNotNull("cut screen opened", cut);
            assertEquals(clip.getPath(), cut.getStringExtra("videopath"));
        } finally {
            clip.delete();
        }
    }

    /** A damaged video whose frames ffmpeg cannot take: each failed thumbnail is skipped, none is added. */
    @Test
    public void damagedVideoAddsNoThumbnailsInCut() throws Exception {
        File clip = makeClip("broken.mp4");
        try (RandomAccessFile file = new RandomAccessFile(clip, "rw")) {
            file.setLength(3000); // cut short: the frames are gone
        }
        Activity activity = openCut(clip, "broken");
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; SystemClock.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.video_thumb_listview)).getAdapter().getItemCount());
    }

    /** Opened straight, with no thumbnails yet, a video under 200 px wide does not divide its thumbnail height by zero. */
    @Test
    public void narrowVideoOpensCutWithoutThumbnails() throws Exception {
        assertNotNull(openCut(makeClip("clip.mp4"), "narrow"));
    }

    /** The original-sound switch tapped before the video player is prepared does not crash; onPrepared applies it later. */
    @Test
    public void soundSwitchBeforePlayerIsReadyInCut() throws Exception {
        Activity activity = openCut(makeClip("clip.mp4"), "clip");
        TextView sound = activity.findViewById(R.id.tv_video_audio_open);
        sound.performClick();
        assertEquals(activity.getString(R.string.original_audio_off), sound.getText().toString());
    }

    static Activity openCut(File clip, String name) {
        return Robolectric.buildActivity(CutActivity.class, new Intent(RuntimeEnvironment.getApplication(), CutActivity.class)
                .putExtra("videopath", clip.getPath()).putExtra("videoname", name)).setup().get();
    }

    /** Opens the cut screen and selects a song added last to its music list. */
    static Activity openCutWithSong(File clip, File song) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        AudioDbBean bean = new AudioDbBean();
        bean.setName("song");
        bean.setPath(song.getPath());
        bean.setTime(4000);
        Activity activity = openCut(clip, "clip");
        RecyclerView songs = activity.findViewById(R.id.rv_audio);
        ((AudioListAdapter) songs.getAdapter()).addData(bean);
        AudioCollectTest.laidOut(songs).getChildAt(songs.getChildCount() - 1).findViewById(R.id.iv_audio).performClick();
        return activity;
    }

    /** Taps the one video of the video list and waits for the screen the tap starts (null if none within a minute). */
    private static Intent tapTheVideo(Activity list) throws Exception {
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(AlbumMedia.waitFor(() -> rv.getAdapter().getItemCount() == 2)); // the scan starts after 500 ms: a day, the video
        AlbumMedia.laidOut(rv).getChildAt(1).findViewById(R.id.iv_bg).performClick(); // row 0 is the date header
        Intent cut = null;
        for (long end = System.currentTimeMillis() + 60000; cut == null && System.currentTimeMillis() < end; SystemClock.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            cut = Shadows.shadowOf(list).getNextStartedActivity();
        }
        return cut;
    }

    static void drag(RangeSeekBar bar, float from, float to) {
        long t = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, to, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 50, 0));
    }

    @Test
    public void cutWholeClipOpensShareWithNewFile() throws Exception {
        File clip = makeClip("clip.mp4");
        Activity activity = open(clip);
        Intent share = cutAndWaitForShare(activity);
        assertNotNull("share screen opened", share);
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        String out = share.getStringExtra("videoPath");
        assertTrue(out, new File(out).length() > 0);
        assertEquals(4.0, seconds(out), 0.6);
    }

    /** The cut's -t is the range's length, not its end, so 1 s..3 s gives 2 s. */
    @Test
    public void cutMiddleRangeKeepsOnlyTheRange() throws Exception {
        File clip = makeClip("clip.mp4");
        Activity activity = open(clip);
        ViewGroup seekLayout = activity.findViewById(R.id.id_seekBarLayout);
        RangeSeekBar bar = (RangeSeekBar) seekLayout.getChildAt(seekLayout.getChildCount() - 1);
        bar.layout(0, 0, 1000, 100);
        float thumb = UIUtils.dp2px(activity, 15);
        float usable = 1000 - 2 * thumb;
        // drag the left thumb to 1 s and the right one to 3 s of the 4 s clip
        drag(bar, thumb / 2, thumb / 2 + usable / 4);
        drag(bar, 1000 - thumb / 2, thumb * 1.5f + usable * 3 / 4);
        Intent share = cutAndWaitForShare(activity);
        assertNotNull("share screen opened", share);
        double length = seconds(share.getStringExtra("videoPath"));
        assertTrue("cut keeps 2 s, got " + length, length > 1.2 && length < 2.8);
    }

    /** A 1 s song looped under a 4 s clip with its sound off ends with the clip, so the share screen opens. */
    @Test
    public void cutWithSongAndSoundOffEndsWithTheClip() throws Exception {
        File clip = makeClip("clip.mp4");
        File song = new File(clip.getParent(), "song.mp3");
        run(new DefaultFFMPEGLocator().getExecutablePath(), "-y", "-f", "lavfi", "-i", "sine=frequency=880", "-t", "1", song.getPath());
        Activity activity = openCutWithSong(clip, song);
        activity.findViewById(R.id.tv_video_audio_open).performClick(); // original sound off
        try {
            Intent share = cutAndWaitForShare(activity);
            assertNotNull("share screen opened", share);
            assertEquals(4.0, seconds(share.getStringExtra("videoPath")), 0.6);
        } finally {
            RxFFmpegInvoke.getInstance().exit();
        }
    }

    /** A song file ffmpeg cannot read fails the mix, and the cut's progress dialog closes. */
    @Test
    public void failedSongMixClosesTheProgressDialog() throws Exception {
        File clip = makeClip("clip.mp4");
        File song = new File(clip.getParent(), "song.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write("not a song".getBytes(StandardCharsets.US_ASCII));
        }
        Activity activity = openCutWithSong(clip, song);
        for (int mix = 0; mix < 2; mix++) { // mixed with the original sound, then (sound off) in its place
            cutFailsAndClosesTheDialog(activity);
            activity.findViewById(R.id.tv_video_audio_open).performClick();
        }
    }

    /** A phone clip in 3GP (H.263, AMR) cannot be copied into the MP4 cut: the dialog closes, and no share screen opens on a missing file. */
    @Test
    public void failedCutOpensNoShareScreen() throws Exception {
        Activity activity = openCut(phoneClip("phone.3gp"), "phone");
        cutFailsAndClosesTheDialog(activity);
    }

    /** The same 3GP clip with GPS samples: its sound can't be copied into the MP4 overlay, and the progress dialog closes. */
    @Test
    public void failedGpsOverlayClosesTheProgressDialog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = phoneClip("phonegps.3gp");
        appendGpsSamples(clip, 4);
        Activity activity = openCut(clip, "phonegps");
        File images = new File(FilePathUtils.getBaseLocalPath(RuntimeEnvironment.getApplication()), "image/phonegps_gps");
        for (long end = System.currentTimeMillis() + 20000; (images.list() == null || images.list().length < 4) && System.currentTimeMillis() < end; SystemClock.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        cutFailsAndClosesTheDialog(activity);
    }

    /** A video carrying GPS samples (NMEA RMC) gets one speed image per sample for the overlay, in the cut and the edit screen. */
    @Test
    public void gpsSamplesBecomeSpeedImages() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = makeClip(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Video"), "gps.mp4", 320, 240);
        appendGpsSamples(clip, 4);
        Robolectric.buildActivity(CutActivity.class, new Intent(RuntimeEnvironment.getApplication(), CutActivity.class)
                .putExtra("videopath", clip.getPath()).putExtra("videoname", "gps")).setup();
        Robolectric.buildActivity(VideoEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("videoPath", clip.getPath()).putExtra("videoName", "gpsedit")).setup();
        File base = new File(FilePathUtils.getBaseLocalPath(RuntimeEnvironment.getApplication()), "image");
        File cut = new File(base, "gps_gps"), edit = new File(base, "gpsedit_gps");
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; SystemClock.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (cut.list() != null && cut.list().length == 4 && edit.list() != null && edit.list().length == 4) break;
        }
        assertNotNull("cut screen saved speed images", cut.list());
        assertEquals(4, cut.list().length);
        assertNotNull("edit screen saved speed images", edit.list());
        assertEquals(4, edit.list().length);
    }

    /** Three GPS samples in a 4 s video still give a frame rate (1), so the overlay and the cut end in the share screen. */
    @Test
    public void fewerGpsSamplesThanSecondsStillCut() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File clip = makeClip(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Video"), "few.mp4", 320, 240);
        appendGpsSamples(clip, 3);
        Activity cut = openCut(clip, "few");
        Activity edit = Robolectric.buildActivity(VideoEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("videoPath", clip.getPath()).putExtra("videoName", "fewedit")).setup().get();
        File base = new File(FilePathUtils.getBaseLocalPath(RuntimeEnvironment.getApplication()), "image");
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; SystemClock.sleep(100)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            String[] a = new File(base, "few_gps").list(), b = new File(base, "fewedit_gps").list();
            if (a != null && a.length == 3 && b != null && b.length == 3) break;
        }
        assertNotNull("cut screen made the overlay and cut", cutAndWaitForShare(cut));
        assertNotNull("edit screen made the overlay and cut", cutAndWaitForShare(edit));
    }

    /** Closing the audio cut dialog frees its player. */
    @Test
    public void cancellingAudioCutReleasesItsPlayer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity activity = open(makeClip("clip.mp4"));
        AudioDbBean song = new AudioDbBean();
        song.setName("song");
        song.setPath(new File(activity.getFilesDir(), "song.mp3").getPath());
        song.setTime(10000);
        CutAudioDialog dialog = new CutAudioDialog(activity, song);
        dialog.show(); // the looper is not idled: the dialog loops its playback
        Field field = CutAudioDialog.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(dialog);
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(player).getState());
        dialog.findViewById(R.id.tv_cut_cancal).performClick();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
    }

    /** A video picked for cutting whose name matches one picked before from another folder gets its own sandbox copy and thumbnails. */
    @Test
    public void pickingSameNameFromAnotherFolderCopiesThatVideo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File base = activity.getExternalFilesDir(null), thumbnails = new File(base, "image/VID");
        File first = makeClip(new File(base, "A"), "VID.mp4", 160, 120), second = makeClip(new File(base, "B"), "VID.mp4", 320, 240);
        String copy = PictureFileUtils.createFilePath(activity, "video/mp4", "VID.mp4");
        for (long t = 0; t < 7; t++) ShadowMediaMetadataRetriever.addFrame(copy, t * 400000, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        UriToFileTransformEngine engine = cutPicker(activity, copy);
        String[] copied = new String[1];
        engine.onUriToFileAsyncTransform(activity, fromGallery(activity, first, 1), "video/mp4", (src, path) -> copied[0] = path);
        for (File thumbnail : thumbnails.listFiles()) thumbnail.setLastModified(0);
        engine.onUriToFileAsyncTransform(activity, fromGallery(activity, second, 2), "video/mp4", (src, path) -> copied[0] = path);
        assertEquals(second.length(), new File(copied[0]).length());
        assertEquals(7, thumbnails.listFiles().length);
        for (File thumbnail : thumbnails.listFiles()) assertTrue(thumbnail.lastModified() > 0);
    }

    /** CutVideoDialog's sandbox engine; the framework is told the metadata of its 160x120, 4 s copy at the given path. */
    private static UriToFileTransformEngine cutPicker(Activity activity, String copy) throws Exception {
        int[] keys = {MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, MediaMetadataRetriever.METADATA_KEY_DURATION};
        String[] values = {"160", "120", "0", "4000"};
        for (int i = 0; i < keys.length; i++) ShadowMediaMetadataRetriever.addMetadata(copy, keys[i], values[i]);
        java.lang.reflect.Constructor<?> make = Class.forName(CutVideoDialog.class.getName() + "$MeSandboxFileEngine").getDeclaredConstructor(CutVideoDialog.class);
        make.setAccessible(true);
        return (UriToFileTransformEngine) make.newInstance(new CutVideoDialog(activity));
    }

    /** The gallery's content address of a video, as the picker hands it to the sandbox engine. */
    private static String fromGallery(Activity activity, File video, int id) throws Exception {
        Uri uri = Uri.parse("content://gallery/video/" + id);
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList("_data"));
        row.setResults(new Object[][] {{video.getPath()}});
        Shadows.shadowOf(activity.getContentResolver()).setCursor(uri, row);
        Shadows.shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(video));
        return uri.toString();
    }

    /** A video the phone cannot decode frames of (no frames) still comes back from the cut picker's copy, without thumbnails. */
    @Test
    public void pickingUndecodableVideoForCutReturns() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File video = makeClip(new File(activity.getExternalFilesDir(null), "A"), "H265.mp4", 160, 120);
        String copy = PictureFileUtils.createFilePath(activity, "video/mp4", "H265.mp4");
        UriToFileTransformEngine engine = cutPicker(activity, copy);
        String uri = fromGallery(activity, video, 3);
        String[] copied = new String[1];
        Thread picker = new Thread(() -> engine.onUriToFileAsyncTransform(activity, uri, "video/mp4", (src, path) -> copied[0] = path));
        picker.setDaemon(true);
        picker.start();
        picker.join(20000);
        assertEquals(copy, copied[0]);
    }
}
