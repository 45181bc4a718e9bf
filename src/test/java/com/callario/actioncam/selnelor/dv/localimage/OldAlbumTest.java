/*
 * Writes three video files into the app's media folder and opens LocalAlbumActivity. It then waits
 * until the album fragment has built its HD list, taps the first video, and checks that the
 * preview opens with the right count.
 */
package com.callario.actioncam.selnelor.dv.localimage;

import static com.callario.actioncam.ralrovo.newUi.album.AlbumMedia.laidOut;
import static com.callario.actioncam.ralrovo.newUi.album.AlbumMedia.waitFor;
import static com.callario.actioncam.ralrovo.newUi.album.AlbumMedia.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.ralrovo.util.FileUtils;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The older album screens: LocalAlbumActivity's HD tab walks the app's folder; a tap opens AlbumPreviewActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldAlbumTest {

    @Test
    public void hdTabListsTheFolderAndOpensThePreview() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is reported mounted first, then the app's data paths are set up from
        // the application.
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication());
        File dir = new File(FileUtils.getMediaPath());
        write(dir, "VID_0001.mp4");
        write(dir, "VID_0002.mp4");
        // The "s" before the extension marks a small copy, which the HD tab skips, so only two
        // videos are listed.
        write(dir, "VID_0003s.mp4"); // a small copy: not on the HD tab

        LocalAlbumActivity activity = Robolectric.buildActivity(LocalAlbumActivity.class).setup().get();
        AlbumFragmentCaddx album = (AlbumFragmentCaddx) activity.getSupportFragmentManager().findFragmentById(R.id.fl_local_album);
        // The adapter, its favoritesFragment and that fragment's view each appear later; each is
        // tested before the next is touched, which keeps the wait from failing on a null.
        assertTrue(waitFor(() -> album.adapter != null && album.adapter.favoritesFragment != null && album.adapter.favoritesFragment.getView() != null));
        RecyclerView list = album.adapter.favoritesFragment.getView().findViewById(R.id.rv_list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3)); // one day + two videos

        // laidOut lays out the list so that its children exist. Child 0 is the day header, so
        // child 1 is the first video.
        laidOut(list).getChildAt(1).findViewById(R.id.iv_bg).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPreviewActivity.class.getName(), intent.getComponent().getClassName());
        AlbumPreviewActivity preview = Robolectric.buildActivity(AlbumPreviewActivity.class, intent).setup().get();
        // "1/2": the preview counts only the two HD videos and opens on the first one.
        assertEquals("1/2", preview.getTitle().toString());
    }
}
