package com.callario.actioncam.ralrovo.newUi.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.HomeActivity;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Fragment.FragmentNewAlbum;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Job 1: the album page of the home screen lists the phone's photos by day; select, favorite, delete. */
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
}
