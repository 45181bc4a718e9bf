/*
 * Tests of Report_Feedback_Activity against the local server. open stores a signed-in user, sets
 * the isTechSupportFragment flag and mounts external storage. choose opens a Spinner and selects a
 * row once its adapter holds it, pick feeds one file to the media picker's result listener, and
 * picture writes a file of seeded random bytes. The tests then check the upload request, the
 * report fields the server recorded, the zip stored as the appendix, and the toasts shown for an
 * oversized attachment or for missing types.
 */
package com.callario.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.xtugo.R;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Feedback with attachments in Report_Feedback_Activity: types from the cloud, picked media zipped and uploaded, the report sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AccountCloudTest {

    private Report_Feedback_Activity open() {
        // A signed-in user is needed because the sent report is later checked for this e-mail.
        storeUser(cloud.addUser("amy@example.com", "secret12"));
        // The flag is set before the activity is built, so it is already in the store when the
        // screen starts.
        mv.put("isTechSupportFragment", true);
        // the picked files are zipped in the external cache, which needs the phone's storage mounted (Robolectric starts unmounted)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(Report_Feedback_Activity.class).setup().get();
    }

    /** Opens a drop-down (which loads its rows from the cloud when needed) and picks the named row. */
    private static void choose(Report_Feedback_Activity a, int id, String name) {
        Spinner sp = a.findViewById(id);
        sp.performClick();
        // The rows can arrive later from the server, so the wait lasts until the named row is in
        // the adapter.
        waitUntil("the rows of " + a.getResources().getResourceEntryName(id), () -> position(sp, name) >= 0);
        // The index is looked up again after the wait, when the row is sure to be present.
        sp.setSelection(position(sp, name));
        // The idle lets the selection's listener run before the next drop-down is opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(Spinner sp, String name) {
        // A null adapter ends the loop at once and gives -1.
        for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++) {
            // A row matches only if its adapter item equals the name as a String.
            if (name.equals(sp.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    /** Taps the add tile and answers the picker with one file, as the gallery would. */
    private void pick(Report_Feedback_Activity a, File file, String mimeType) throws Exception {
        // the picker drops a tap within 600 ms of its last one by the clock, which restarts in each test
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // setAccessible lets the field be written even though it was fetched by reflection.
        last.setAccessible(true);
        // The null target works because the field is static. A value of 0 makes the last tap look
        // long past, so this tap is not dropped.
        last.setLong(null, 0);
        RecyclerView rv = a.findViewById(R.id.rv_media_list);
        // The add tile is the second-to-last item: with n items it sits at position n - 2, so with
        // 3 items it is position 1.
        int addTile = rv.getAdapter().getItemCount() - 2;
        // Tapping the tile opens the picker, which sets up the selector config whose result
        // listener is called below.
        row(rv, addTile).itemView.findViewById(R.id.iv_item_report_feedback_media).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LocalMedia media = LocalMedia.generateLocalMedia(file.getPath(), mimeType);
        // The real path is set to the same file, so the picked media points at the bytes just
        // written.
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the listener that the picker registered with the one picked file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    private File picture(String name, int size) throws Exception {
        File f = new File(app.getCacheDir(), name);
        byte[] data = new byte[size];
        // The fixed seed 7 writes the same bytes on every run.
        new Random(7).nextBytes(data);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    @Test
    public void feedbackWithAPictureIsUploadedAndSent() throws Exception {
        Report_Feedback_Activity a = open();
        choose(a, R.id.sp_product_type, "Action camera");
        choose(a, R.id.sp_product_model, "XTU MAX");
        // a second product type: the ids sent must be those of the rows picked last
        choose(a, R.id.sp_product_type, "Dash camera");
        choose(a, R.id.sp_product_model, "D1");
        choose(a, R.id.sp_problem_type, "Recording");
        pick(a, picture("IMG_0001.jpg", 2048), "image/jpeg");
        // The upload is taken as finished once the server recorded api/upload and the latest toast
        // begins with the server's address.
        waitUntil("the upload", () -> received("api/upload") && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(cloud.url()));

        type(a, R.id.et_problem_des, "It stops after a minute");
        a.findViewById(R.id.btn_send_feedback).performClick();
        waitUntil("the report", () -> cloud.feedback().size() == 1);

        Map<String, String> report = cloud.feedback().get(0);
        assertEquals("amy@example.com", report.get("email"));
        assertEquals("2", report.get("productTypeID"));
        assertEquals("21", report.get("productModelID"));
        assertEquals("102", report.get("problemTypeID"));
        // endsWith allows text the app puts before the typed description.
        assertTrue(report.get("remark").endsWith("It stops after a minute"));
        String appendix = report.get("appendix");
        // The appendix value ends in the stored file's name after its last '/', which is used to
        // fetch the zip bytes from the server.
        byte[] zip = cloud.file(appendix.substring(appendix.lastIndexOf('/') + 1));
        // zipNames strips folder parts, so the entry matches on the bare file name.
        assertTrue(zipNames(zip).contains("IMG_0001.jpg"));
        // The success description is in the view tree only once the success page has replaced the
        // form.
        waitUntil("the success page", () -> a.findViewById(R.id.tv_success_des) != null);
        assertEquals(a.getString(R.string.report_success_des), ((TextView) a.findViewById(R.id.tv_success_des)).getText().toString());
    }

    @Test
    public void anAttachmentOverTenMegabytesIsNotSentAsTheReportsAppendix() throws Exception {
        Report_Feedback_Activity a = open();
        choose(a, R.id.sp_product_type, "Action camera");
        choose(a, R.id.sp_product_model, "XTU MAX");
        choose(a, R.id.sp_problem_type, "App");
        // 11 * 1024 * 1024 = 11,534,336 bytes, one MiB more than 10 MiB.
        pick(a, picture("VID_0001.mp4", 11 * 1024 * 1024), "video/mp4");
        waitUntil("the refused upload", () -> ShadowToast.showedToast("超出了10MB，不支持上传！"));
        // A second of main-looper time lets the work posted around the refusal finish before
        // sending.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        a.findViewById(R.id.btn_send_feedback).performClick();
        // The wait ends only when the latest toast is exactly the upload_attachment_failed text.
        waitUntil("the refusal", () -> a.getString(R.string.upload_attachment_failed).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, cloud.feedback().size());
        // No api/upload request was ever made, so the file never reached the server.
        assertTrue(!received("api/upload"));
    }

    @Test
    public void sendingWithoutPickedTypesAsksForThemAndSendsNothing() throws Exception {
        Report_Feedback_Activity a = open();
        // Gives the activity's start-up work a second of main-looper time before the pick.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pick(a, picture("IMG_0002.jpg", 2048), "image/jpeg");
        waitUntil("the upload", () -> received("api/upload") && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(cloud.url()));

        a.findViewById(R.id.btn_send_feedback).performClick();
        // Even with an uploaded attachment, sending with no types chosen only shows
        // select_product_type_first.
        waitUntil("the request to pick", () -> a.getString(R.string.select_product_type_first).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cloud.feedback().size());
    }

    private static java.util.List<String> zipNames(byte[] zip) throws Exception {
        java.util.List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Keeps only the part after the last '/', so "dir/IMG_0001.jpg" is recorded as
            // "IMG_0001.jpg".
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) names.add(e.getName().substring(e.getName().lastIndexOf('/') + 1));
        }
        return names;
    }
}
