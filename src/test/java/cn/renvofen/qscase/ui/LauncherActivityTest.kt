/*
 * Robolectric tests, run with DashcamTestApp as the application, that start the launcher, home and
 * agreement activities and check what each one shows. The first follows the launcher's started
 * intent into the home activity and counts three bottom tabs. The second clicks Connect, checks
 * the consent dialog's text, accepts it and reads the stored consent. The third opens the privacy
 * page. The fourth selects the album tab and waits for the empty-album view.
 */
package cn.renvofen.qscase.ui

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.renvofen.qscase.App
import cn.renvofen.qscase.MainActivity
import cn.renvofen.qscase.R
import cn.renvofen.qscase.ui.home.AgreementPermissionActivity
import cn.renvofen.qscase.ui.home.ConnectionFragment
import cn.renvofen.qscase.ui.home.LocalAlbumFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import m.mifan.acase.icatch.DashcamTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** J7: the module's own start opens its home shell; Connect asks for consent first; the agreement page shows its text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DashcamTestApp::class)
class LauncherActivityTest {
    @Test
    fun launcherOpensTheHomeWithItsThreePages() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Runs main-looper tasks due within 600 ms, so a start posted with up to that delay has
        // fired before nextStartedActivity is read.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Builds the home from the exact intent the launcher sent, so any extras it carries reach
        // MainActivity.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(3, home.findViewById<BottomNavigationView>(R.id.viewBottomNav).menu.size())
        // The connection page must already be added at startup, before any tab is chosen.
        assertTrue(home.supportFragmentManager.fragments.any { it is ConnectionFragment })
    }

    @Test
    fun connectFirstAsksForConsentToTheAgreements() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val connection = home.supportFragmentManager.fragments.first { it is ConnectionFragment }
        connection.requireView().findViewById<android.view.View>(R.id.viewButtonConnection).performClick()
        // The cast fails if the click opened something other than an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(home.getString(R.string.text_message_user_privacy_policy), dialog.findViewById<TextView>(R.id.tvMessage)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets work posted by the positive button run before the stored consent is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(App.instance.hasAgreePrivacyPolicy())
    }

    @Test
    fun privacyPolicyPageLoadsItsText() {
        val intent = Intent().putExtra(AgreementPermissionActivity.CONTENT_TYPE_KEY, AgreementPermissionActivity.PRIVACY_POLICY)
        val page = Robolectric.buildActivity(AgreementPermissionActivity::class.java, intent).setup().get()
        assertEquals(page.getString(R.string.text_title_privacy_policy), page.findViewById<TextView>(R.id.titleView).text.toString())
        // Asserts the exact packaged asset the WebView was last told to load, so renaming that
        // asset breaks this test.
        assertEquals("file:///android_asset/xtugo_privacy_en.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun albumTabShowsTheLocalAlbum() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the item id from code stands for a tap on the album tab.
        home.findViewById<BottomNavigationView>(R.id.viewBottomNav).selectedItemId = MainActivity.NAV_ALBUM
        // Waits for the album fragment to be resumed, since the tab switch need not finish
        // synchronously.
        m.mifan.acase.icatch.Dashcam.waitFor { home.supportFragmentManager.fragments.any { it is LocalAlbumFragment && it.isResumed } }
        val album = home.supportFragmentManager.fragments.first { it is LocalAlbumFragment }
        // Takes whichever child page is resumed, which is the page the album currently shows.
        val page = album.childFragmentManager.fragments.first { it.isResumed }
        // Expects the resumed page to show viewNoFile, the empty-album view.
        m.mifan.acase.icatch.Dashcam.waitFor { page.requireView().findViewById<android.view.View>(R.id.viewNoFile).visibility == android.view.View.VISIBLE }
    }
}
