package com.callario.actioncam.selnelor.dv.localimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.actioncam.ralrovo.newUi.album.Ui.Activity.ActivityNewPreview;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditActivity;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditClipActivity;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditEffectActivity;
import com.callario.actioncam.selnelor.dv.localimage.ImageEditLib.ImageEditFactory;
import com.callario.xtugo.R;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Edit a photo from the preview (ImageEditActivity): clip it, turn it, brighten it on the effect screen, save. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {

    /** Opens the editor on a black 160x120 photo the way the program does: preview, edit button. */
    private static ActivityController<ImageEditActivity> openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        G.initLocalDCIMDataPath(app); // as HomeActivity does at start
        File photo = new File(G.localDCIMActionCamPhotoDataPath, "IMG_0001.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", photo);

        ArrayList<AlbumNewItemModel> items = new ArrayList<>(List.of(new AlbumNewItemModel(photo.getPath(), 0, AlbumNewItemModel.TYPE_IMAGE)));
        Intent open = new Intent(app, ActivityNewPreview.class).putParcelableArrayListExtra("data", items)
                .putExtra("position", 0).putExtra("TYPE", AlbumNewItemModel.TYPE_IMAGE);
        ActivityNewPreview preview = Robolectric.buildActivity(ActivityNewPreview.class, open).setup().get();
        preview.findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        ActivityController<ImageEditActivity> editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup();
        ((View) editor.get().findViewById(R.id.ll_tab_1).getParent()).performClick(); // tools
        return editor;
    }

    /** Taps the tool at index in the editor's tool strip. */
    private static void tool(ImageEditActivity editor, int index) {
        RecyclerView tools = editor.findViewById(R.id.rlv_action);
        tools.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 4000, 300);
        tools.getChildAt(index).performClick();
    }

    /** Runs the main looper (real time too: the screens work on background threads) until done says so. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Clip: the clip screen opens on the photo, the frame's left half is cut off, the result comes back into the editor; turn it and save. */
    @Test
    public void clipTurnAndSave() throws Exception {
        ActivityController<ImageEditActivity> controller = openEditor();
        ImageEditActivity editor = controller.get();
        tool(editor, 2); // clip
        Intent clipIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageEditClipActivity.class.getName(), clipIntent.getComponent().getClassName());
        ImageEditClipActivity clip = Robolectric.buildActivity(ImageEditClipActivity.class, clipIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        OverlayView frame = ((UCropView) clip.findViewById(R.id.ucv_cover)).getOverlayView();
        int middle = frame.getHeight() / 2, half = frame.getWidth() / 2;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, middle, 0)); // the left side of the frame
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, half, middle, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, half, middle, 0));
        clip.findViewById(R.id.iv_done).performClick();
        waitFor(clip::isFinishing);
        assertTrue(clip.isFinishing());
        BufferedImage clipped = ImageIO.read(new File(clipIntent.getStringExtra("path")));
        assertEquals(80, clipped.getWidth()); // the right half of the 160x120 photo
        assertEquals(120, clipped.getHeight());

        tool(editor, 1); // turn right: works on the clipped picture the clip screen handed back
        File turned = new File(ImageEditFactory.getCachePath(editor, "rotation.jpg"));
        waitFor(turned::exists);
        BufferedImage result = ImageIO.read(turned);
        assertEquals(120, result.getWidth());
        assertEquals(80, result.getHeight());

        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        editor.onMenuItemClick(toolbar.getMenu().findItem(R.id.menu_save)); // the toolbar's item listener
        // the result is saved in the photo folder under its own name, scanned there, and the toast tells where
        File saved = new File(G.localDCIMActionCamPhotoDataPath, "rotation.jpg");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals(saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        controller.pause().stop().destroy(); // closing the editor clears its cache; the saved picture stays
        assertFalse(turned.exists());
        assertEquals(120, ImageIO.read(saved).getWidth());
    }

    /** Turn, then clip: the clip screen shows and crops the turned photo; a further turn starts from that clipped picture. */
    @Test
    public void turnThenClipKeepsTheTurn() throws Exception {
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication()); // as HomeActivity does at start; the clip screen needs it
        ImageEditActivity editor = openEditor().get();
        File turned = new File(ImageEditFactory.getCachePath(editor, "rotation.jpg"));
        tool(editor, 1); // turn right
        waitFor(turned::exists);
        tool(editor, 2); // clip, the frame left as it is
        Intent clipIntent = shadowOf(editor).getNextStartedActivity();
        ImageEditClipActivity clip = Robolectric.buildActivity(ImageEditClipActivity.class, clipIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        clip.findViewById(R.id.iv_done).performClick();
        waitFor(clip::isFinishing);
        BufferedImage clipped = ImageIO.read(new File(clipIntent.getStringExtra("path")));
        assertEquals(120, clipped.getWidth()); // the whole 160x120 photo, turned
        assertEquals(160, clipped.getHeight());

        assertTrue(turned.delete());
        tool(editor, 1); // turn right once more: a quarter turn of the clipped picture
        waitFor(turned::exists);
        BufferedImage result = ImageIO.read(turned);
        assertEquals(160, result.getWidth());
        assertEquals(120, result.getHeight());
    }

    /** Effect: brightness from the tool strip opens the effect screen; raised and done, the photo is rewritten brighter and saved from the editor. */
    @Test
    public void brightenAndSave() throws Exception {
        ActivityController<ImageEditActivity> controller = openEditor();
        ImageEditActivity editor = controller.get();
        tool(editor, 3); // brightness
        Intent effectIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageEditEffectActivity.class.getName(), effectIntent.getComponent().getClassName());
        controller.pause().stop();
        ImageEditEffectActivity effect = Robolectric.buildActivity(ImageEditEffectActivity.class, effectIntent).setup().get();
        ((SeekBar) effect.findViewById(R.id.sb_seekbar)).setProgress(75); // brightness +0.5
        effect.findViewById(R.id.iv_done).performClick();
        waitFor(effect::isFinishing);
        assertTrue(effect.isFinishing());
        String path = effectIntent.getStringExtra("path");
        int rgb = ImageIO.read(new File(path)).getRGB(80, 60);
        assertEquals(128, (rgb >> 8) & 255, 8); // was black

        controller.restart().resume(); // back in the editor, which shows and saves the rewritten photo
        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        editor.onMenuItemClick(toolbar.getMenu().findItem(R.id.menu_save));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(G.localDCIMActionCamPhotoDataPath, new File(path).getName()).getPath()));
    }
}
