package com.callario.actioncam.selnelor.dv.localimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Activity.ActivityNewPreview;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditActivity;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditClipActivity;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditFactory;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Job 3: edit a photo from the preview (ImageEditActivity): the clip screen opens on it; turn it and save it. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {

    @Test
    public void turnPhotoAndSave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        G.initLocalDCIMDataPath(app); // as HomeActivity does at start
        File photo = new File(Environment.getExternalStorageDirectory(), "XTUGO/ActionCam/Photo/IMG_0001.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", photo);

        ArrayList<AlbumNewItemModel> items = new ArrayList<>(List.of(new AlbumNewItemModel(photo.getPath(), 0, AlbumNewItemModel.TYPE_IMAGE)));
        Intent open = new Intent(app, ActivityNewPreview.class).putParcelableArrayListExtra("data", items)
                .putExtra("position", 0).putExtra("TYPE", AlbumNewItemModel.TYPE_IMAGE);
        ActivityNewPreview preview = Robolectric.buildActivity(ActivityNewPreview.class, open).setup().get();
        preview.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();

        ((View) editor.findViewById(R.id.ll_tab_1).getParent()).performClick(); // tools
        RecyclerView tools = editor.findViewById(R.id.rlv_action);
        tools.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 4000, 300);
        tools.getChildAt(2).performClick(); // clip: opens the clip screen on the photo
        Intent clip = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageEditClipActivity.class.getName(), clip.getComponent().getClassName());
        assertTrue(new File(clip.getStringExtra("path")).exists());

        tools.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 4000, 300);
        tools.getChildAt(1).performClick(); // turn right
        File turned = new File(ImageEditFactory.getCachePath(editor, "rotation.jpg"));
        for (int i = 0; i < 100 && !turned.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(turned.exists());

        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        editor.onMenuItemClick(toolbar.getMenu().findItem(R.id.menu_save)); // the toolbar's item listener
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(turned.getPath()));
        assertTrue(editor.isFinishing());
    }
}
