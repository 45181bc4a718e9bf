package com.callario.actioncam.selnelor.dv.localimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.callario.actioncam.ralrovo.videoedit.VideoEditTest;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Show the GPS track of a dash-camera video (TrackActivity, GPS read by com.callario.gps). */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {

    /** Only created: the screen's seek-bar updates repost themselves at once, so the main looper never runs dry. */
    private static Activity open(File video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class)
                .putExtra("LocalVideoPath", video.getPath());
        return Robolectric.buildActivity(TrackActivity.class, intent).create().get();
    }

    @Test
    public void videoWithGpsShowsTrackPanel() throws Exception {
        File video = VideoEditTest.makeClip("DashCam_track.mp4");
        // the camera writes one RMC sentence a second into the file (here: two fixes in Berlin, 20 knots)
        try (FileOutputStream out = new FileOutputStream(video, true)) {
            out.write(("$GPRMC,120000.00,A,5230.0000,N,01324.0000,E,20.0,0.0,010124,,,A*00\n"
                    + "$GPRMC,120001.00,A,5230.0100,N,01324.0100,E,20.0,0.0,010124,,,A*00\n").getBytes(StandardCharsets.US_ASCII));
        }
        Activity activity = open(video);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sr).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.track_content_sll).getVisibility());
    }

    /** Outside China the Google map takes the track: the panel shows the fix at the playback position, and follows it. */
    @Test
    public void googleTrackPanelFollowsPlayback() throws Exception {
        File video = VideoEditTest.makeClip("DashCam_google.mp4");
        try (FileOutputStream out = new FileOutputStream(video, true)) {
            out.write(("$GPRMC,120000.00,A,5230.0000,N,01324.0000,E,20.0,0.0,010124,,,A*00\n"
                    + "$GPRMC,120001.00,A,5236.0000,N,01330.0000,E,30.0,0.0,010124,,,A*00\n"
                    + "$GPRMC,120002.00,A,5242.0000,N,01336.0000,E,40.0,0.0,010124,,,A*00\n").getBytes(StandardCharsets.US_ASCII));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class)
                .putExtra("LocalVideoPath", video.getPath());
        ActivityController<TrackActivity> screen = Robolectric.buildActivity(TrackActivity.class, intent).create();
        Activity activity = screen.get();
        try {
            TextView latitude = activity.findViewById(R.id.latitude_text);
            assertTrue(waitFor(latitude, "52.500"));
            // the 4 s clip plays on: a second later the second of the three fixes is shown
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            assertTrue(waitFor(latitude, "52.600"));
            assertTrue(((TextView) activity.findViewById(R.id.longtitude_text)).getText().toString().endsWith("13.500"));
            assertTrue(((TextView) activity.findViewById(R.id.speed_text)).getText().toString().endsWith("55.56")); // 30 knots
        } finally {
            screen.destroy(); // ends the marker thread
        }
    }

    /** Runs the main looper's tasks (the marker thread posts its panel updates there) until the text ends so. */
    private static boolean waitFor(TextView text, String end) throws InterruptedException {
        for (long stop = System.currentTimeMillis() + 60_000; !text.getText().toString().endsWith(end) && System.currentTimeMillis() < stop; ) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return text.getText().toString().endsWith(end);
    }

    /** Closed, the screen leaves no seek-bar update behind: the main looper runs dry. */
    @Test
    public void closingStopsTheSeekBarUpdates() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class)
                .putExtra("LocalVideoPath", VideoEditTest.makeClip("DashCam_closed.mp4").getPath());
        Robolectric.buildActivity(TrackActivity.class, intent).create().destroy();
        for (int i = 0; i < 100 && !Shadows.shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Without GPS in the file the screen plays the video alone, in landscape. */
    @Test
    public void videoWithoutGpsShowsVideoOnly() throws Exception {
        File video = VideoEditTest.makeClip("DashCam_plain.mp4");
        Activity activity = open(video);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(activity.findViewById(R.id.sr).getVisibility() != View.VISIBLE);
    }
}
