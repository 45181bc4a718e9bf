/*
 * A SurfaceView that plays one camera video file through the panorama playback wrapper and reports
 * progress, caching and state changes to a caller-supplied Event. init must run first: it builds
 * the streaming objects, registers the surface callbacks and creates an SDK event source whose
 * messages are handled by VideoPbHandler. Creating the surface sets up rendering and calls play.
 * play acts as a toggle driven by videoPbMode: from idle it starts streaming, from play it pauses,
 * and from pause it resumes. Cache-state and cache-progress messages only reach the UI while
 * cacheFlag is set; play sets it and the closed message clears it.
 */
package m.mifan.acase.icatch

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import com.icatchtek.pancam.customer.exception.IchGLFormatNotSupportedException
import com.icatchtek.reliant.customer.type.ICatchFile

import icatch.AppLog
import icatch.ConvertTools
import icatch.PanoramaVideoPlayback
import icatch.SDKEvent
import icatch.VideoPbMode
import icatch.streaming.VideoStreaming

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import m.mifan.acase.core.CaseManager

class IcatchVideoView : SurfaceView, SurfaceHolder.Callback {

    private lateinit var videoStreaming: VideoStreaming
    private lateinit var panoramaVideoPlayback: PanoramaVideoPlayback
    private lateinit var sdkEvent: SDKEvent
    private lateinit var case: IcatchCase
    private var enableRender: Boolean = false
    /**
     * Holds the ICatchFile built from -1 until setVideoPath resolves a file, and play refuses to
     * start while fileHandle is -1.
     */
    private var curVideoFile: ICatchFile = ICatchFile(-1)
    private var videoPbMode = VideoPbMode.MODE_VIDEO_IDLE
    private var hasSurface: Boolean = false
    /**
     * Gates both cache messages in VideoPbHandler; false drops them.
     */
    private var cacheFlag = false
    /**
     * While true, cache progress messages also forward their arg1 to onLoading.
     */
    private var waitForCaching = false
    private var currentTime = -1.0
    private var needUpdateSeekBar = true
    /**
     * Computed once in play and reused by stopVideoStream to reset the time text; it stays empty
     * if nothing has started.
     */
    private var formatDuration: String = ""

    var hasDestroy: Boolean = false
    lateinit var event: Event

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The callback is registered in init after videoStreaming is assigned, so the lateinit field
     * is set by the time this runs.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        videoStreaming.setDrawingArea(width, height)
    }

    /**
     * videoPbMode is left unchanged here, so the next play() after surfaceCreated branches on the
     * mode that was active before the surface went away.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Log.d("123->", "surfaceDestroyed  destroyVideo")
        hasSurface = false
        videoStreaming.stop()
    }

    /**
     * hasSurface must be set before play, which returns early without a surface; initSurface reads
     * the current file's size, so setVideoPath should come before the surface exists.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        hasSurface = true
        initSurface(holder)
        play()
    }

    /**
     * The `as` cast throws if the active case is not an IcatchCase.
     */
    fun init(event: Event) {
        this.event = event

        holder.addCallback(this)
        case = CaseManager.activeCase as IcatchCase
        panoramaVideoPlayback = PanoramaVideoPlayback(case.getPvPlayback())
        videoStreaming = VideoStreaming(panoramaVideoPlayback)
        // The no-argument Handler binds to the Looper of the thread calling init, so SDK messages
        // are handled on that thread.
        val handler: Handler = VideoPbHandler()
        sdkEvent = SDKEvent(handler, case.getCameraControl(), case.getPvControl())

        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            redrawSurface()
        }
    }

    /**
     * If the path does not resolve, the previous file is kept and its name is returned, so a
     * failed lookup after a successful one returns the older name.
     */
    fun setVideoPath(path: String): String {
        val file = case.parseIcatchFileForPath(path)
        if (file != null) {
            curVideoFile = file
        }
        return File(curVideoFile.filePath).name
    }

    private fun initSurface(surfaceHolder: SurfaceHolder) {
        videoStreaming.initSurface(
            enableRender,
            surfaceHolder,
            curVideoFile.fileWidth,
            curVideoFile.fileHeight
        )
        var screenWidth: Int = (parent as View).width
        var screenHeight: Int = (parent as View).height
        // fall back to a portrait full-HD area while the parent is not laid out yet
        if (screenWidth <= 0 || screenHeight <= 0) {
            screenWidth = 1080
            screenHeight = 1920
        }

        videoStreaming.setViewParam(screenWidth, screenHeight)
    }

    /**
     * Unlike initSurface, there is no fallback here, so a parent that is not laid out passes zero
     * sizes through.
     */
    fun redrawSurface() {
        val width: Int = (parent as View).width
        val height: Int = (parent as View).height
        videoStreaming.setViewParam(width, height)
        videoStreaming.setSurfaceViewArea()
    }

    /**
     * Unlike stopVideoStream, no Event callbacks fire here; the mode is reset to idle and the
     * compelStop result is returned.
     */
    fun destroyVideo(iCatchSphereType: Int): Boolean {
        removeEventListener()
        videoPbMode = VideoPbMode.MODE_VIDEO_IDLE
        return videoStreaming.compelStop()
    }

    // panorama SDK event ids used during video playback
    fun addEventListener() {
        sdkEvent.addPanoramaEventListener(67)
        sdkEvent.addPanoramaEventListener(69)
        sdkEvent.addPanoramaEventListener(72)
        sdkEvent.addPanoramaEventListener(71)
        sdkEvent.addPanoramaEventListener(78)
    }

    /**
     * Mirrors addEventListener id for id; destroyVideo, stopVideoStream and the closed message all
     * call it.
     */
    fun removeEventListener() {
        sdkEvent.removePanoramaEventListener(67)
        sdkEvent.removePanoramaEventListener(69)
        sdkEvent.removePanoramaEventListener(72)
        sdkEvent.removePanoramaEventListener(71)
        sdkEvent.removePanoramaEventListener(78)
    }

    fun play() {
        if (curVideoFile.fileHandle == -1) {
            return
        }
        if (!hasSurface) {
            return
        }
        if (videoPbMode == VideoPbMode.MODE_VIDEO_IDLE) {
            addEventListener()
            // When the SDK does not render itself, frame pts reach the seek bar through this
            // listener as well as through handler message 23.
            if (!enableRender) {
                videoStreaming.setFramePtsChangedListener { pts ->
                    updatePbSeekBar(pts)
                }
            }
            // An unsupported GL format aborts without an event and leaves the mode idle, so the
            // next play() tries again.
            val startDownload: Boolean = try {
                videoStreaming.play(curVideoFile, false, true)
            } catch (e: IchGLFormatNotSupportedException) {
                e.printStackTrace()
                return
            }

            if (!startDownload) {
                return
            }

            // Loading stays shown until a cache-state message with arg1 2 clears waitForCaching.
            event.onLoadingEvent(true)
            cacheFlag = true
            waitForCaching = true

            // Length is in hundredths of a second: 12345 sets the seek bar max to 12345 and
            // formats 123 seconds.
            val length = panoramaVideoPlayback.length
            event.onPlayProgressMax(length)
            formatDuration = ConvertTools.secondsToMinuteOrHours(length / 100)
            event.onPlayTimeChange("00:00", formatDuration)
            videoPbMode = VideoPbMode.MODE_VIDEO_PLAY
            event.onPlayStart(false)
        } else if (videoPbMode == VideoPbMode.MODE_VIDEO_PAUSE) {
            resumeVideoPb()
        } else if (videoPbMode == VideoPbMode.MODE_VIDEO_PLAY) {
            pauseVideoPb()
        }
    }

    /**
     * pts is in seconds and progress uses the same hundredths scale as the max, so pts 61.5 gives
     * 6150; nothing is sent unless playing.
     */
    fun updatePbSeekBar(pts: Double) {
        if (videoPbMode == VideoPbMode.MODE_VIDEO_PLAY) {
            if (needUpdateSeekBar) {
                currentTime = pts
                val progress = (pts * 100).toInt()
                event.onPlayProgressChange(progress)
            }
        }
    }

    /**
     * If the SDK refuses, the mode stays paused and no event is sent.
     */
    private fun resumeVideoPb() {
        val ret: Boolean = panoramaVideoPlayback.resumePlayback()
        if (!ret) {
            return
        }
        videoPbMode = VideoPbMode.MODE_VIDEO_PLAY
        event.onPlayStart(true)
    }

    fun pause() {
        pauseVideoPb()
    }

    /**
     * If the SDK refuses, the mode and UI stay unchanged.
     */
    private fun pauseVideoPb() {
        val ret: Boolean = panoramaVideoPlayback.pausePlayback()
        if (!ret) {
            return
        }
        videoPbMode = VideoPbMode.MODE_VIDEO_PAUSE
        event.onLoadingEvent(false)
        event.onPlayPause()
    }

    /**
     * position uses the seek bar scale; 4550 seeks to second 45, and the hundredths are truncated.
     */
    fun videoSeek(position: Int) {
        if (position == -1) return

        event.onLoadingEvent(true)

        // The seek runs off the main thread; videoPbMode and Event are touched only inside
        // withContext(Dispatchers.Main).
        GlobalScope.launch {
            val ret = videoStreaming.videoSeek(position / 100)
            if (!ret) {
                withContext(Dispatchers.Main) {
                    event.onLoadingEvent(false)
                    // On failure the requested position is echoed back as progress.
                    event.onPlayProgressChange(position)
                }
                return@launch
            }
            // Waits 300 ms after a successful seek before resuming; a paused video then switches
            // to play.
            delay(300L)
            videoStreaming.resumePlayback()
            withContext(Dispatchers.Main) {
                if (videoPbMode == VideoPbMode.MODE_VIDEO_PAUSE) {
                    videoPbMode = VideoPbMode.MODE_VIDEO_PLAY
                    event.onPlayStart(true)
                }
            }
        }
    }

    /**
     * Resets every progress indicator to zero with the stored duration, then marks the mode idle;
     * cacheFlag is left as is.
     */
    fun stopVideoStream() {
        removeEventListener()

        videoStreaming.stop()

        event.onPlayProgressChange(0)
        event.onPlayCacheProgressChange(0)
        event.onLoadingEvent(false)
        event.onPlayTimeChange("00:00", formatDuration)
        event.onPlayStop()

        videoPbMode = VideoPbMode.MODE_VIDEO_IDLE
    }

    /**
     * Converts the hundredths scale to whole seconds before formatting, so 6150 formats 61
     * seconds.
     */
    fun formatProgress(progress: Int): String {
        return ConvertTools.secondsToMinuteOrHours(progress / 100)
    }

    private inner class VideoPbHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // playback pts update
                23 -> {
                    // The cast throws if the message carries anything other than a Double.
                    val pts = msg.obj as Double
                    AppLog.i("123->", "EVENT_VIDEO_PLAY_PTS ---------temp = $pts")
                    updatePbSeekBar(pts)
                }

                // cache state changed
                1537 -> {
                    AppLog.i("123->", "EVENT_CACHE_STATE_CHANGED ---------msg.arg1 = ${msg.arg1}")
                    if (!cacheFlag) {
                        return
                    }
                    // arg1 of 1 shows loading and waits for caching, 2 hides it and re-enables
                    // seek bar updates, and other values are ignored.
                    if (msg.arg1 == 1) {
                        event.onLoadingEvent(true)
                        waitForCaching = true
                    } else if (msg.arg1 == 2) {
                        event.onLoadingEvent(false)
                        waitForCaching = false
                        needUpdateSeekBar = true
                    }
                }

                // playback closed
                24 -> {
                    AppLog.i("123->", "EVENT_VIDEO_PLAY_CLOSED ---------")
                    removeEventListener()
                    if (videoPbMode == VideoPbMode.MODE_VIDEO_PLAY || videoPbMode == VideoPbMode.MODE_VIDEO_PAUSE) {
                        // cacheFlag is cleared before stopping so that later cache messages are
                        // dropped; stopVideoStream removes the listeners again and sets the mode
                        // to idle.
                        cacheFlag = false
                        stopVideoStream()
                        videoPbMode = VideoPbMode.MODE_VIDEO_IDLE
                        event.onPlayProgressChange(0)
                    }
                }

                // cache progress notify
                1538 -> {
                    AppLog.i(
                        "123->",
                        "receive EVENT_CACHE_PROGRESS_NOTIFY msg.arg1=" + msg.arg1 + "waitForCaching=" + waitForCaching
                    )

                    if (!cacheFlag) {
                        return
                    }

                    // Progress is ignored when idle or paused; arg2 feeds the cache indicator.
                    if (videoPbMode == VideoPbMode.MODE_VIDEO_IDLE || videoPbMode == VideoPbMode.MODE_VIDEO_PAUSE) {
                        return
                    }
                    if (waitForCaching) {
                        event.onLoading(msg.arg1)
                    }
                    event.onPlayCacheProgressChange(msg.arg2)
                }
            }
        }
    }


    /**
     * Progress and max values use hundredths of a second; onPlayStart gets true on resume and
     * false on a fresh start.
     */
    interface Event {
        fun onPlayStop()
        fun onPlayCacheProgressChange(progress: Int)
        fun onLoadingEvent(loading: Boolean)
        fun onPlayTimeChange(progress: String?, duration: String)
        fun onPlayProgressChange(progress: Int)
        fun onPlayStart(resume: Boolean)
        fun onPlayPause()
        fun onPlayProgressMax(max: Int)
        fun onLoading(loading: Int)
    }

}
