/*
 * Shows a camera preview from the active IcatchCase on this surface and reports play, stop and
 * error events to an ICatchPlayerListener on the main thread. Surface creation builds an
 * ICatchSurfaceContext and picks GL rendering for streams at least twice as wide as tall, common
 * rendering otherwise. It then starts streaming on a four-thread pool. startSync, stop and
 * releaseStop all lock this view, so starts and stops are serialized even though they run on pool
 * threads. Surface destruction removes the render surface, remembers the work mode for the next
 * start, and stops the stream silently.
 */
package m.mifan.acase.icatch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.icatchtek.pancam.customer.ICatchPancamConfig
import com.icatchtek.pancam.customer.exception.IchGLSurfaceNotSetException
import com.icatchtek.pancam.customer.surface.ICatchSurfaceContext
import com.icatchtek.reliant.customer.type.ICatchH264StreamParam
import com.icatchtek.reliant.customer.type.ICatchJPEGStreamParam
import com.icatchtek.reliant.customer.type.ICatchStreamParam
import icatch.PanoramaPreviewPlayback
import icatch.StreamInfoConvert
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.logD

class IcatchPreViewSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    private var iCatchSurfaceContext: ICatchSurfaceContext? = null
    private var previewPlayback: PanoramaPreviewPlayback? = null
    /**
     * True only after the playback start returned 2; it gates repeated starts and both stop paths.
     */
    private var isStreamReady = false
    /**
     * Set and cleared by the surface callbacks; while it is false, startSync only reports playing.
     */
    private var surfaceReady = false
    private var event: ICatchPlayerListener? = null

    /**
     * -1 means no work mode is pending; any other value makes the next startSync re-apply the
     * case's current work mode once.
     */
    private var curMode: Int = 42

    /**
     * Shut down on detach and recreated on attach; a shut-down ExecutorService rejects new tasks,
     * so start, stop or releaseStop called between detach and reattach have their task rejected.
     */
    var fixedThreadPool: ExecutorService = Executors.newFixedThreadPool(4)
    private val mainHandler = Handler(Looper.getMainLooper())

    private var case_: IcatchCase? = null

    init {
        curMode = case_?.currentWorkMode?.key ?: -1
        case_ = (CaseManager.activeCase as? IcatchCase)
        case_?.let {
            // Without an active IcatchCase, previewPlayback stays null, so initStream does nothing
            // and no stream is started.
            previewPlayback = PanoramaPreviewPlayback(it.getPreviewClient())
        }
        holder.addCallback(this)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (fixedThreadPool.isShutdown) fixedThreadPool = Executors.newFixedThreadPool(4)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fixedThreadPool.shutdown()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        setDrawingArea(width, height)

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        // Records the work mode in effect so the next startSync sets it on the camera again before
        // streaming.
        curMode = case_?.currentWorkMode?.key ?: -1
        release()
        println("====surfaceDestroyed: curMode" + curMode)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        initStream(holder)
    }

    fun setOnPlayerListener(listener: ICatchPlayerListener) {
        this.event = listener
    }


    /**
     * 初始化surface绘制窗口
     * @param width
     * @param height
     */
    private fun setDrawingArea(width: Int, height: Int) {
        println("====setDrawingArea:" + width + " , " + height)
        if (previewPlayback != null) {
            try {
                // The viewport spans the whole surface; while the context is still null, the call
                // is skipped.
                iCatchSurfaceContext?.setViewPort(0, 0, width, height)
            } catch (e: IchGLSurfaceNotSetException) {
                e.printStackTrace()
                println("====setDrawingArea:" + e)
            }
        }
    }

    private fun initStream(holder: SurfaceHolder) {
        previewPlayback?.apply {
            iCatchSurfaceContext = ICatchSurfaceContext(holder.surface)
            println("====setDrawingArea:initStream:" + this@IcatchPreViewSurfaceView.width)

            val streamParam = getStreamParam()
            //判断是否全景
            if (streamParam != null && isPanorama(
                    streamParam.width.toLong(),
                    streamParam.height.toLong()
                )
            ) {
                // Example: a 3840x1920 stream gives 3840 >= 2*1920, so it takes the GL path with
                // surface id 1, the same id release removes; 1920x1080 takes common rendering.
                enableGLRender()
                init(1)
                setSurface(1, iCatchSurfaceContext)
            } else {

                enableCommonRender(iCatchSurfaceContext)
            }
            start()
        }

    }

    fun start() {
        event?.onPlayStart()
        // onPlayStart fires at once on the caller's thread, while the actual start runs on the
        // pool.
        fixedThreadPool.execute {
           startSync()
        }
    }

    @Synchronized
    private fun startSync() {

        println("=============setDrawingArea:start:" + isStreamReady + " ," + surfaceReady + "," + previewPlayback + ",")
        // Both early returns still post the size-less onPlaying, so a duplicate start or a start
        // without a surface is not reported as an error.
        if (!surfaceReady) {
            mainHandler.post {
                event?.onPlaying()
            }
            return
        }
        if (isStreamReady) {
            mainHandler.post {
                event?.onPlaying()
            }
            return
        }
        try {
            logD("========startSync:setPreviewCacheParam====")
            ICatchPancamConfig.getInstance().setPreviewCacheParam(400, 200)
            // Re-applies the mode once after a surface teardown; resetting curMode to -1 keeps
            // later starts from doing it again.
            if (curMode != -1) {
                case_?.currentWorkMode?.let {
                    val modeSet = case_?.setWorkModeSync(it.key)
                    curMode = -1
                    logD("=======修正模式：" + modeSet + " , curMode:" + curMode)
                }
            }
            var streamParam = getStreamParam()
            logD("========startSync:previewPlayback?.start====")
            val startResult = previewPlayback?.start(streamParam, false)
            logD("========startSync:previewPlayback?.start=" + startResult)
            // The listener gets onPlaying with the requested size even when the result is not 2;
            // only isStreamReady records real success.
            isStreamReady = startResult == 2
            mainHandler.post {
                event?.onPlaying(streamParam.width, streamParam.height)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("=============setDrawingArea:error:" + e)
            mainHandler.post {
                event?.onPlayError()
            }
        }

    }

    @Synchronized
    fun stop() {
        // The outer @Synchronized covers only the submission; the lock taken inside the task is
        // what orders this stop against startSync.
        fixedThreadPool.execute { synchronized(this@IcatchPreViewSurfaceView) {
            if (isStreamReady) {
                // Cleared before stopping, so even a failed stop leaves the view able to start
                // again.
                isStreamReady = false
                try {
                    val stopped = previewPlayback?.stop()
                    logD("stop:previewPlayback?.stop=$stopped")
                    println("=============stop:previewPlayback?.stop=$stopped")
                    mainHandler.post {
                        event?.onStop()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mainHandler.post {
                        event?.onPlayError()
                    }
                }
            }
        } }
    }

    @Synchronized
    fun releaseStop() {
        // Same as stop, but it posts no listener callback; release uses it during surface
        // teardown.
        fixedThreadPool.execute { synchronized(this@IcatchPreViewSurfaceView) {
            if (isStreamReady) {
                isStreamReady = false
                try {
                    val stopped = previewPlayback?.stop()
                    logD("releaseStop:previewPlayback?.stop=$stopped")
                    stopped == true
                    println("=============stop:previewPlayback?.stop=$stopped")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } }
    }

    fun release() {
        try {
            // Only the GL surface id 1 is removed; dropping the context lets the next
            // surfaceCreated build a fresh one.
            if (previewPlayback != null && iCatchSurfaceContext != null) {
                previewPlayback?.removeSurface(1, iCatchSurfaceContext)
                iCatchSurfaceContext = null
                println("====setDrawingArea:stop")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        releaseStop()
    }

    private fun getStreamParam(): ICatchStreamParam {
        try {
            // Missing or empty stream info, a conversion failure or an unknown codec all fall back
            // to H264 at 1280x720 and 30 fps.
            val streamInfoBean = case_?.getPreviewStreamInfo()?.takeIf { it.isNotEmpty() }
                ?.let { previewStreamInfo -> StreamInfoConvert.convertToStreamInfoBean(previewStreamInfo) }
            return when (streamInfoBean) {
                null -> ICatchH264StreamParam(1280, 720, 30)
                else -> when (streamInfoBean.mediaCodecType) {
                    "MJPG" -> ICatchJPEGStreamParam(
                        streamInfoBean.width,
                        streamInfoBean.height,
                        streamInfoBean.fps,
                        streamInfoBean.bitrate
                    )

                    "H264" -> ICatchH264StreamParam(
                        streamInfoBean.width,
                        streamInfoBean.height,
                        streamInfoBean.fps,
                        streamInfoBean.bitrate
                    )

                    else -> ICatchH264StreamParam(1280, 720, 30)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ICatchH264StreamParam(1280, 720, 30)
        }
    }

    /**
     * 是否为全景视频
     * @param width
     * @param height
     * @return
     */
    private fun isPanorama(width: Long, height: Long): Boolean {
        // Example: 3840x1920 passes and 1920x1080 fails; a zero side always fails, which keeps an
        // unknown size off the GL path.
        return !(width == 0L || height == 0L) && (width >= height * 2)
    }


}
