/*
 * Runs IcatchCase against an IcatchCamera reset by Dashcam.camera() and reached through
 * Dashcam.connect(), covering firmware update, connect failure, camera events, downloads, the
 * album and the language table. Camera replies are waited for with Dashcam.waitFor, which pumps
 * the main looper until a condition holds. The language tests change the JVM default locale and
 * restore it in finally.
 */
package m.mifan.acase.icatch

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import m.mifan.acase.core.Case
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.Chip
import m.mifan.acase.core.EmptyCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J8 (firmware update through IcatchCase.fwUpdate) and the faults of connecting and the camera's events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DashcamTestApp::class)
class IcatchCaseTest {
    /**
     * Launches fwUpdate on the main dispatcher and returns a reader that gives null until fwUpdate
     * returns, then its result. The codes list collects callback codes in arrival order. Nothing
     * moves unless the caller pumps the main looper, as Dashcam.waitFor does.
     */
    private fun update(case: IcatchCase, file: File, codes: MutableList<Int>): () -> Boolean? {
        var result: Boolean? = null
        GlobalScope.launch(Dispatchers.Main) {
            result = case.fwUpdate(file.path, object : Case.FwCallback {
                override fun onResult(code: Int) {
                    codes.add(code)
                }
            })
        }
        return { result }
    }

    @Test
    fun firmwareUpdateReportsCheckAndDone() {
        val cam = Dashcam.camera()
        val case = Dashcam.connect()
        val fw = File(RuntimeEnvironment.getApplication().filesDir, "fw.bin").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val codes = mutableListOf<Int>()
        val result = update(case, fw, codes)
        // Waits for 13 alone; the list assert then requires 18 to have come before it and nothing
        // else.
        Dashcam.waitFor { codes.contains(13) }
        assertEquals(true, result())
        assertEquals(listOf(18, 13), codes)
        assertEquals(fw.path, cam.firmwareFile)
    }

    @Test
    fun firmwareUpdateWithoutAFileFails() {
        Dashcam.camera()
        val case = Dashcam.connect()
        val codes = mutableListOf<Int>()
        // No file exists at this path, so fwUpdate must return false before any callback code.
        val result = update(case, File("/nonexistent/fw.bin"), codes)
        Dashcam.waitFor { result() != null }
        assertEquals(false, result())
        assertTrue(codes.isEmpty())
    }

    @Test
    fun noCameraAtTheAddressGivesNoDevice() {
        val cam = Dashcam.camera()
        // Moves the camera off the address set in xtugo.dashcam.ip, so connectTo finds no device
        // and returns null, and no session opens.
        cam.address = "127.0.0.3"
        // Chip.None first swaps in an EmptyCase, so the Icatch case set next replaces it.
        CaseManager.setCaseInstance(Chip.None)
        assertTrue(CaseManager.activeCase is EmptyCase)
        CaseManager.setCaseInstance(Chip.Icatch)
        assertNull(runBlocking { CaseManager.activeCase.connectTo() })
        assertFalse(cam.sessionOpen)
    }

    @Test
    fun sdCardEventsFollowTheCard() {
        val cam = Dashcam.camera()
        val case = Dashcam.connect()
        val messages = mutableListOf<Int>()
        case.bindEvent(object : Case.Event {
            override fun onShutterResult(result: Case.ShutterResult) {}
            override fun onShowMessage(resId: Int) { messages.add(resId) }
            override fun onSDCardFull() {}
            override fun onBurstPhotoEnd() {}
            override fun onDelayBurstPhotoEnd() {}
            override fun onDelayPhotoEnd() {}
            override fun onSessionException() {}
            override fun onResolutionChange(resolution: String, mode: Int) {}
            override fun onBatteryLevelChange(level: Int) {}
        })
        cam.raise(standin.icatch.IcatchCamera.EV_SDCARD_REMOVED, 0)
        // The event arrives asynchronously, so the test waits for the message before checking it
        // and checkSdcard.
        Dashcam.waitFor { messages.isNotEmpty() }
        assertFalse(case.checkSdcard())
        assertEquals(m.mifan.acase.R.string.pref_sdcard_removed, messages[0])
        case.unBindEvent()
    }

    @Test
    fun downloadProgressStopsOnceQueuedDownloadsAreCancelled() {
        val cam = Dashcam.camera()
        val files = listOf(cam.takePhoto(), cam.takePhoto())
        Dashcam.connect()
        val reports = java.util.concurrent.atomic.AtomicInteger()
        val downloader = ICatchMediaFileDownloader(RuntimeEnvironment.getApplication().filesDir)
        downloader.event = object : ICatchMediaFileDownloader.Event {
            override fun onDownloadStart(url: String, size: Long) {}
            override fun onDownloadProgress(url: String, size: Long, progress: Long) { reports.incrementAndGet() }
            override fun onDownloadCompleted(url: String, save: String, size: Long, progress: Long) {}
            override fun onDownloadErrod(url: String, size: Long) {}
        }
        // Each entry is pipe-separated: an empty first field, then handle, 1, name, size and path.
        for (f in files) downloader.add("|${f.fileHandle}|1|${f.fileName}|${f.fileSize}|${f.filePath}", f.fileName)
        // Cancels straight after queuing. The progress count sampled after 2.5 s must not grow in
        // the next 1.5 s, so any report still coming from the queue fails the test.
        downloader.cancel()
        Thread.sleep(2500)
        val seen = reports.get()
        Thread.sleep(1500)
        assertEquals(seen, reports.get())
    }

    @Test
    fun albumListsAllCameraFilesWithoutPagingSupport() {
        val cam = Dashcam.camera()
        cam.takePhoto()
        cam.saveVideo(2000)
        val case = Dashcam.connect()
        // With 1, 0 the case returns one item, though the camera holds a photo and a video. With
        // 1, 1 it returns none, so the second argument gives no further page.
        val photos = runBlocking { case.getMediaFiles(1, 0) }
        assertEquals(1, photos.size)
        assertEquals("icatch" + cam.files[0].fileHandle, photos[0].thumbUrl)
        assertTrue(runBlocking { case.getMediaFiles(1, 1) }.isEmpty())
    }

    @Test
    fun albumPutsANoonRecordingBeforeAMorningOne() {
        val cam = Dashcam.camera()
        cam.addFile(1, "20240101_113000.JPG", ByteArray(16), 0)
        cam.addFile(1, "20240101_120000.JPG", ByteArray(16), 0)
        val photos = runBlocking { Dashcam.connect().getMediaFiles(1, 0) }
        // The file named 120000 must come before the one named 113000, newest first.
        assertEquals(listOf("20240101_120000.JPG", "20240101_113000.JPG"), photos.map { it.fileName })
    }

    @Test
    fun spanishAndKoreanPhonesGetTheCameraTexts() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "lang.txt")
        // A JSON array of rows keyed by language; per the asserts, a Spanish locale reads sp and a
        // Korean one reads kr.
        file.writeText("[{\"en\":\"Video\",\"sp\":\"Vídeo\",\"kr\":\"비디오\"}]")
        IcatchLanguageUtils.initLanguage(file.path)
        val old = java.util.Locale.getDefault()
        try {
            java.util.Locale.setDefault(java.util.Locale("es", "ES"))
            assertEquals("Vídeo", IcatchLanguageUtils.replaceLocaleString("Video"))
            java.util.Locale.setDefault(java.util.Locale("ko", "KR"))
            assertEquals("비디오", IcatchLanguageUtils.replaceLocaleString("Video"))
        } finally {
            java.util.Locale.setDefault(old)
        }
    }

    @Test
    fun aTextTheCameraTableLacksStaysInEnglish() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "lang.txt")
        file.writeText("[{\"en\":\"Video\",\"kr\":\"비디오\"}]")
        IcatchLanguageUtils.initLanguage(file.path)
        val old = java.util.Locale.getDefault()
        try {
            java.util.Locale.setDefault(java.util.Locale("ko", "KR"))
            // Photo has no row in the table, so it comes back as given under the Korean locale.
            assertEquals("Photo", IcatchLanguageUtils.replaceLocaleString("Photo"))
        } finally {
            java.util.Locale.setDefault(old)
        }
    }
}
