package com.callario.actioncam.ralrovo.newUi.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Activity.ActivityNewPreview;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment.FragmentNewAlbum;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditActivity;
import com.callario.actioncam.selnelor.dv.localimage.obj.MessageEvent;
import com.callario.xtugo.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The album page of the home screen lists the phone's photos by day; select, favorite, delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends AlbumMedia {
    @Test
    public void photosAreListedNewestDayFirst() throws Exception {
        fourPhotos();
        RecyclerView list = openTab(home(), PHOTO, 7);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.header_new);
            if (header != null) days.add(header.getText().toString());
        }
        // the day comes from the time in the file name, else from the date the index gives
        assertEquals(List.of("2024/01/07", "2024/01/06", "2024/01/05"), days);
    }

    @Test
    public void selectedPhotoBecomesFavoriteAndAMixedSelectionUnmarks() throws Exception {
        List<File> files = fourPhotos();
        HomeActivity home = home();
        RecyclerView list = openTab(home, PHOTO, 7);

        home.findViewById(R.id.iv_enter_select_all).performClick();
        tap(list, 1); // 2024/01/07 photo
        selectionBar().getContentView().findViewById(R.id.favorites).performClick();
        waitFor(() -> true);
        assertTrue(favorite(files.get(3)));
        openTab(home, FAVORITES, 2);

        // a selection holding a favorite only takes the mark away; the other photo stays unmarked
        list = openTab(home, PHOTO, 7);
        home.findViewById(R.id.iv_enter_select_all).performClick();
        tap(list, 1);
        tap(list, 3); // holiday.jpg
        selectionBar().getContentView().findViewById(R.id.favorites).performClick();
        waitFor(() -> true);
        assertFalse(favorite(files.get(3)));
        assertFalse(favorite(files.get(2)));
    }

    @Test
    public void selectAllAndDeleteRemovesFilesAndIndex() throws Exception {
        List<File> files = fourPhotos();
        HomeActivity home = home();
        RecyclerView list = openTab(home, PHOTO, 7);

        home.findViewById(R.id.iv_enter_select_all).performClick();
        home.findViewById(R.id.tv_select_all).performClick();
        selectionBar().getContentView().findViewById(cn.renvofen.qscase.R.id.delete).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_confirm).performClick();

        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 0));
        for (File f : files) assertFalse(f.getName(), f.exists());
        assertEquals(0, store.count());
        View empty = ((FragmentNewAlbum) home.pagerFragmentNewAdapter.getItem(0)).adapter.getItem(PHOTO).getView().findViewById(R.id.tv_no_file);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /** A download that finishes while the album is open is listed at once, without leaving the page. */
    @Test
    public void photoDownloadedWhileTheAlbumIsOpenIsListed() throws Exception {
        fourPhotos();
        RecyclerView list = openTab(home(), PHOTO, 7);
        store.index(AlbumMedia.write(photos, "IMG_20240108_090000.jpg"), seconds(2024, 2, 1, 8));
        MessageEvent done = new MessageEvent();
        done.setDownloadFinish(true);
        EventBus.getDefault().post(done);
        assertTrue("rows: " + list.getAdapter().getItemCount(), waitFor(() -> list.getAdapter().getItemCount() == 9));
    }

    /** What the media scanner does with the files the app asks it to scan: they join the index. */
    private void indexScanned(long dateAdded) {
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            if (new File(path).isFile()) store.index(new File(path), dateAdded);
        }
    }

    /** A photo and a video downloaded from an action camera are saved where the download puts them, scanned, and listed on the album's tabs. */
    @Test
    public void cameraDownloadsAreListed() throws Exception {
        for (String name : new String[]{"IMG_0001.JPG", "VID_0002.MP4"}) {
            SSFileInfoBean download = new SSFileInfoBean("/mnt/SD0/Normal/" + name);
            download.setFileSize("512");
            File saved = new File(download.getLocalPath());
            AlbumMedia.write(saved.getParentFile(), saved.getName());
            SSPlaybackNewPresenter.downloadToDcimNoLessThan29(RuntimeEnvironment.getApplication(), saved.getPath(), "ActionCam"); // as SSDownloadUtil does when done
        }
        indexScanned(seconds(2024, 1, 5, 10));
        HomeActivity home = home();
        openTab(home, PHOTO, 2);
        openTab(home, HD_VIDEO, 2);
    }

    /** A photo edited from the album (turned right) and saved is listed in the album after the editor has closed. */
    @Test
    public void editedPhotoIsListedAfterTheEditorCloses() throws Exception {
        File photo = new File(G.localDCIMActionCamPhotoDataPath, "IMG_20240105_101010.jpg");
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        store.index(photo, seconds(2024, 1, 5, 10));
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        ActivityNewPreview preview = PreviewTest.openFromAlbum(home, openTab(home, PHOTO, 2), 1);
        homeController.pause().stop();
        preview.findViewById(R.id.iv_edit).performClick();
        ActivityController<ImageEditActivity> editor = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(preview).getNextStartedActivity()).setup();
        ((View) editor.get().findViewById(R.id.ll_tab_1).getParent()).performClick(); // tools
        laidOut(editor.get().findViewById(R.id.rlv_action)).getChildAt(1).performClick(); // turn right
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing())); // the turn is done
        Toolbar toolbar = editor.get().findViewById(R.id.toolbar);
        editor.get().onMenuItemClick(toolbar.getMenu().findItem(R.id.menu_save));
        editor.pause().stop().destroy();

        File saved = new File(G.localDCIMActionCamPhotoDataPath, "rotation.jpg");
        assertTrue(saved.isFile());
        indexScanned(seconds(2024, 1, 5, 12));
        homeController.restart().resume(); // back on the album: it scans again
        RecyclerView list = openTab(home, PHOTO, 3);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View thumb = list.getChildAt(i).findViewById(R.id.iv_bg);
            if (thumb != null) shown.add(thumb.getTag()); // the thumbnail's path
        }
        assertTrue(shown.toString(), shown.contains(saved.getAbsolutePath()));
        assertEquals(120, ImageIO.read(saved).getWidth()); // the turned picture
    }
}
