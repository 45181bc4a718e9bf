/*
 * Drives the album's preview screen under Robolectric. A tap on an album row makes the home
 * activity record an Intent; openFromAlbum checks it and builds a running ActivityNewPreview from
 * it, and the tests then act on that screen through its toolbar menu, delete button and pager.
 * Files and index entries come from the AlbumMedia base class (fourPhotos, write, store.index).
 * Results are read back from the disk, store.count(), the preview's title and the next Intent a
 * shadow recorded, so an activity must have started something before getNextStartedActivity is
 * read.
 */
package com.callario.actioncam.ralrovo.newUi.album;

import static com.callario.actioncam.ralrovo.newUi.album.AlbumMedia.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.ralrovo.OldUi.playback.model.player.OnlineAndOfflinePlayer;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Activity.ActivityNewPreview;
import com.callario.actioncam.selnelor.dv.localimage.TrackActivity;
import com.callario.gkucamplayer.GKUCamPlayer;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A tap in the album opens the preview: pager, share, delete, play a video. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends AlbumMedia {

    /**
     * Static so that AlbumTest can reuse it to reach the preview from its own album list.
     */
    static ActivityNewPreview openFromAlbum(HomeActivity home, RecyclerView list, int row) throws Exception {
        tap(list, row);
        // getNextStartedActivity takes the recorded Intent off the shadow's queue, so the tap must
        // come first and a second call would not see this Intent again.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityNewPreview.class.getName(), intent.getComponent().getClassName());
        // The preview is built from the very Intent the album started, so it sees the same extras;
        // setup() runs it through create, start and resume.
        return Robolectric.buildActivity(ActivityNewPreview.class, intent).setup().get();
    }

    @Test
    public void previewSharesAndDeletesThePhoto() throws Exception {
        List<File> files = fourPhotos();
        HomeActivity home = home();
        ActivityNewPreview preview = openFromAlbum(home, openTab(home, PHOTO, 7), 1);
        // The title is position/count: the tapped row opens at position 1 of the 4 photos.
        assertEquals("1/4", preview.getTitle().toString());

        Toolbar toolbar = preview.findViewById(R.id.toolbar);
        waitFor(() -> true);
        android.view.MenuItem item = toolbar.getMenu().findItem(R.id.menu_share);
        assertNotNull(item);
        preview.onMenuItemClick(item); // the toolbar's item listener
        // Sharing starts a chooser, and the real share Intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a MediaStore images content URI with an id after the slash, not a
        // file path.
        assertTrue(stream.toString(), stream.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

        preview.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_confirm).performClick();
        waitFor(() -> true);
        // The photo opened at row 1 is files.get(3), so this file is the one that must be gone,
        // and the index drops from 4 entries to 3.
        assertFalse(files.get(3).exists());
        assertEquals(3, store.count());
        // The preview stays at position 1 and now counts 3 items.
        assertEquals("1/3", preview.getTitle().toString());
    }

    /** The system refuses to start an Intent that says it carries file descriptors; opening a photo must not say so. */
    @Test
    public void openingAPhotoPassesNoFileDescriptors() throws Exception {
        fourPhotos();
        HomeActivity home = home();
        tap(openTab(home, PHOTO, 7), 1);
        // Only the Intent is checked; no preview is built from it.
        assertFalse(shadowOf(home).getNextStartedActivity().hasFileDescriptors());
    }

    /** A photo deleted from a mixed list (as Favorites holds): the video now shown gets the video edit button. */
    @Test
    public void afterDeletingAPhotoTheNextVideoGetsTheVideoEditButton() throws Exception {
        File photo = AlbumMedia.write(photos, "IMG_20240105_101010.jpg");
        File video = AlbumMedia.write(G.localDCIMVideoDataPath, "VID_20240107_100000.mp4");
        store.index(photo, seconds(2024, 1, 5, 10));
        store.index(video, seconds(2024, 1, 7, 10));
        // A bare Activity is enough as the launcher, because only the Intent it records is used.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is handed straight to the preview, photo first, starting at index 0 as an
        // image, without going through the album.
        ActivityNewPreview.open(from, new ArrayList<>(List.of(
                new AlbumNewItemModel(photo.getAbsolutePath(), 0, AlbumNewItemModel.TYPE_IMAGE),
                new AlbumNewItemModel(video.getAbsolutePath(), 0, AlbumNewItemModel.TYPE_HD_VIDEO))), 0, AlbumNewItemModel.TYPE_IMAGE);
        ActivityNewPreview preview = Robolectric.buildActivity(ActivityNewPreview.class, shadowOf(from).getNextStartedActivity()).setup().get();

        preview.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_confirm).performClick();
        waitFor(() -> true);
        assertFalse(photo.exists());
        // Only the video is left, so the title is 1/1 and the page now shown is the video.
        assertEquals("1/1", preview.getTitle().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.iv_video_edit).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.iv_edit).getVisibility());
    }

    @Test
    public void tapOnAVideoPlaysIt() throws Exception {
        File video = AlbumMedia.write(G.localDCIMVideoDataPath, "VID_20240107_100000.mp4");
        Intent play = tapOnVideo(video);
        assertEquals(OnlineAndOfflinePlayer.class.getName(), play.getComponent().getClassName());
        // The player gets the absolute path of the file under GKUCamPlayer.KEY_PLAY_FILE_PATH.
        assertEquals(video.getAbsolutePath(), play.getStringExtra(GKUCamPlayer.KEY_PLAY_FILE_PATH));
    }

    /** A dash camera's video in the album opens its GPS track, not the player. */
    @Test
    public void tapOnADashCameraVideoShowsItsTrack() throws Exception {
        // Same file name as in tapOnAVideoPlaysIt; only the directory differs, and it alone
        // decides that the track screen opens instead of the player.
        File video = AlbumMedia.write(G.localDCIMDashCamVideoDataPath, "VID_20240107_100000.mp4");
        Intent track = tapOnVideo(video);
        assertEquals(TrackActivity.class.getName(), track.getComponent().getClassName());
        // The track screen gets the absolute path under the "LocalVideoPath" extra.
        assertEquals(video.getAbsolutePath(), track.getStringExtra("LocalVideoPath"));
    }

    /** Indexes the video, opens it from the album's HD video tab and taps it: the screen that tap starts. */
    private Intent tapOnVideo(File video) throws Exception {
        store.index(video, seconds(2024, 1, 7, 10));
        HomeActivity home = home();
        ActivityNewPreview preview = openFromAlbum(home, openTab(home, HD_VIDEO, 2), 1);
        ViewPager pager = preview.findViewById(R.id.vpager);
        // With one video indexed, the pager's first child is the page of that video, and its
        // background view takes the tap.
        pager.getChildAt(0).findViewById(R.id.iv_bg).performClick();
        return shadowOf(preview).getNextStartedActivity();
    }
}
