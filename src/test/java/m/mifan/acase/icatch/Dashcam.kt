package m.mifan.acase.icatch

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import cn.renvofen.qscase.App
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
        System.setProperty("xtugo.camera.ip", "127.0.0.1")
        return IcatchCamera.reset()
    }

    /** Loads the camera's language table (as HomeActivity does from the saved file) and connects the case. */
    fun connect(): IcatchCase {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "ICatchParams.txt")
        file.writeText(IcatchCamera.LANGUAGE_JSON)
        IcatchLanguageUtils.initLanguage(file.path)
        CaseManager.setCaseInstance(Chip.None)
        CaseManager.setCaseInstance(Chip.Icatch)
        val case = CaseManager.activeCase as IcatchCase
        check(runBlocking { case.connectTo() } != null) { "camera did not connect" }
        return case
    }

    /** Runs the main looper (its clock moving on with real time) until cond holds (or fails after ms). */
    fun waitFor(ms: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
