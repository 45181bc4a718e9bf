/*
 * Tests of announcements. A promotion added to the local server and polled by HomeActivity must
 * become one Announcement row in Room, even after later polls. Stored rows must show in
 * AnnouncementLatestActivity's list, and tapping one must open WebViewActivity on its URL. stored
 * reads the rows back, and text reads a list cell after row has laid the list out.
 */
package com.callario.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.loginmodule.db.bean.Announcement;
import com.callario.loginmodule.ui.activity.AnnouncementLatestActivity;
import com.callario.loginmodule.ui.activity.WebViewActivity;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Promotions polled into stored announcements, the latest announcements, and one opened in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest extends AccountCloudTest {

    private static List<Announcement> stored() {
        // The current Announcement rows, read synchronously from the in-memory database.
        return BaseApplication.db.announcementDao().getAll().blockingFirst();
    }

    @Test
    public void homeActivityStoresNewPromotionsOnce() {
        // The promotion is added before HomeActivity starts, so the first poll already returns it.
        cloud.addPromotion("Summer sale", "20% off", "http://127.0.0.1/sale", "", "2026-06-01 10:00:00");
        Robolectric.buildActivity(HomeActivity.class).setup();

        waitUntil("the stored announcement", () -> stored().size() == 1);
        assertEquals("Summer sale", stored().get(0).getTitle());
        // The toast text is matched exactly as the app shows it after a successful poll.
        waitUntil("the new-promotion notice", () -> ShadowToast.showedToast("获取促销列表成功"));

        // polled again: the same promotion is not stored twice
        int polls = cloud.requests().size();
        // Snapshotting the count and waiting for more than polls + 1 means at least two more
        // requests arrived. For example, 3 recorded requests means waiting until there are 5.
        waitUntil("another poll", () -> cloud.requests().size() > polls + 1);
        // Still one row after the repeated polls shows that a promotion already stored is skipped.
        assertEquals(1, stored().size());
    }

    @Test
    public void latestAnnouncementsAreGroupedNewestFirstAndOpenTheirPage() {
        BaseApplication.db.announcementDao().insert(new Announcement("Old news", "a", "http://127.0.0.1/old", "", "2026-01-01 08:00:00")).blockingAwait();
        BaseApplication.db.announcementDao().insert(new Announcement("New firmware", "b", "http://127.0.0.1/fw", "", "2026-03-01 08:00:00")).blockingAwait();
        AnnouncementLatestActivity a = Robolectric.buildActivity(AnnouncementLatestActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_announcement_latest);
        // Two announcements give four rows. Position 0 holds a create time and positions 1 and 3
        // hold titles, so each announcement is a time row followed by its title row, newest first.
        waitUntil("four rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 4);

        assertEquals("2026-03-01 08:00:00", text(rv, 0, R.id.announcement_item_create_time));
        assertEquals("New firmware", text(rv, 1, R.id.announcement_latest_item_title));
        assertEquals("Old news", text(rv, 3, R.id.announcement_latest_item_title));

        // row lays the list out first, so the holder at position 1 exists before its item is
        // tapped.
        row(rv, 1).itemView.findViewById(R.id.announcement_latest_item_linear).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The idle lets the new activity's posted work, including the page load, run before the
        // WebView is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/fw", shadowOf(webView).getLastLoadedUrl());
        // getTitle returns a CharSequence, so contentEquals compares its characters rather than
        // the object.
        assertTrue("New firmware".contentEquals(page.getTitle()));
    }

    private static String text(RecyclerView rv, int position, int id) {
        // Reads the text of one view inside the row at the given position.
        return ((TextView) row(rv, position).itemView.findViewById(id)).getText().toString();
    }
}
