package m.mifan.acase.icatch

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import cn.renvofen.qscase.App
import com.callario.G
import com.callario.dashcam.icatch.data.IcatchConnectDevice
import java.io.File
import kotlinx.coroutines.runBlocking
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.Chip
import org.robolectric.Shadows.shadowOf
import standin.icatch.IcatchCamera

/** The app's Application for the dash-camera tests: App with its download folders in the app's files. */
class DashcamTestApp : App() {
    override fun getPhotoDirectory(): String = File(filesDir, "photo").path
    override fun getVideoDirectory(): String = File(filesDir, "video").path
}

/** Test support: a fresh stand-in camera, connected the way HomeActivity connects it. */
object Dashcam {
    fun camera(): IcatchCamera {
        System.setProperty("xtugo.dashcam.ip", "127.0.0.2")
        IcatchCamera.start()
        return IcatchCamera.reset()
    }

    /** Connects the case, then loads the camera's language table over its channel, as HomeActivity does. */
    fun connect(): IcatchCase {
        val app = RuntimeEnvironment.getApplication()
        G.initLocalAppDataPath(app)
        File(G.localAppDataPath, "ICatchParams.txt").delete()
        IcatchLanguageUtils.initLanguage("")
        CaseManager.setCaseInstance(Chip.None)
        CaseManager.setCaseInstance(Chip.Icatch)
        val case = CaseManager.activeCase as IcatchCase
        check(runBlocking { case.connectTo() } != null) { "camera did not connect" }
        IcatchConnectDevice.getInstance().connect(app)
        waitFor { IcatchLanguageUtils.getLanguageList().isNotEmpty() }
        return case
    }

    /** Runs the main looper (its clock moving on with real time) until cond holds (or fails after ms). */
    fun waitFor(ms: Long = 60000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
