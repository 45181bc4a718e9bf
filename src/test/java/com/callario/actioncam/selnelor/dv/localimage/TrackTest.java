package com.callario.actioncam.selnelor.dv.localimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.callario.actioncam.ralrovo.videoedit.VideoEditTest;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** Job 5: show the GPS track of a dash-camera video (TrackActivity, GPS read by com.callario.gps). */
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

    /** Without GPS in the file the screen plays the video alone, in landscape. */
    @Test
    public void videoWithoutGpsShowsVideoOnly() throws Exception {
        File video = VideoEditTest.makeClip("DashCam_plain.mp4");
        Activity activity = open(video);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(activity.findViewById(R.id.sr).getVisibility() != View.VISIBLE);
    }
}
