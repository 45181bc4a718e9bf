/*
 * Shows the camera preview stream of the active IcatchCase on a TextureView. The constructor reads
 * the case, its work mode key and preview client, and registers the view as its own surface
 * listener. When the texture becomes available, the surface is wrapped for rendering and
 * initStream picks GL rendering for wide streams or common rendering otherwise. start then runs
 * startSync on the pool. startSync, stop and releaseStop all lock on the view, so starts and stops
 * never overlap, and their outcomes reach the listener through main-thread posts. Detaching from
 * the window removes the render surface and queues a silent stop.
 */
package m.mifan.acase.icatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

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

class IcatchPreViewSurfaceView2 : TextureView, TextureView.SurfaceTextureListener {
    private var mSurface: Surface? = null
    private var surfaceReady = false
    /**
     * Replaced in the constructor by the case's work mode key, or -1; -1 means no mode needs
     * reapplying before the stream starts.
     */
    private var curMode = 42
    /**
     * Set true only when playback start returns 2; stop and releaseStop do nothing while it is
     * false.
     */
    private var isStreamReady = false
    private var iCatchSurfaceContext: ICatchSurfaceContext? = null
    private var previewPlayback: PanoramaPreviewPlayback? = null
    /**
     * Blocking start and stop calls on the playback run here, off the main thread.
     */
    var threadPool: ExecutorService =
        Executors.newCachedThreadPool()
    private var event: ICatchPlayerListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private var case: IcatchCase? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) {

        case = CaseManager.activeCase as? IcatchCase
        // Is -1 when there is no active IcatchCase or it has no work mode; any other value makes
        // the next startSync reapply the mode once.
        curMode = case?.currentWorkMode?.key ?: -1
        previewPlayback = PanoramaPreviewPlayback(case?.getPreviewClient())
        surfaceTextureListener = this
    }


    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        mSurface = Surface(surface)
        surfaceReady = true
        // initStream wraps mSurface, so it must be assigned before this call.
        initStream()
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Has no effect before initStream or after release, because iCatchSurfaceContext is null
        // then.
        setDrawingArea(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        surfaceReady = false
        // Returning true lets TextureView release the SurfaceTexture itself; isStreamReady is left
        // as it is.
        mSurface?.release()
        println("====surfaceDestroyed: curMode" + curMode)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Re-reading the key here marks the mode for reapplying on any later startSync.
        curMode = case?.currentWorkMode?.key ?: -1
        release()
    }

    fun setOnPlayerListener(listener: ICatchPlayerListener) {
        this.event = listener
    }

    fun isPlaying(): Boolean {
        return isStreamReady
    }

    private fun setDrawingArea(width: Int, height: Int) {
        println("====setDrawingArea:" + previewPlayback + " , " + iCatchSurfaceContext)
        if (previewPlayback != null) {
            try {
                // Only IchGLSurfaceNotSetException is caught; any other exception thrown here
                // reaches the size-change callback.
                iCatchSurfaceContext?.setViewPort(0, 0, width, height)
            } catch (e: IchGLSurfaceNotSetException) {
                e.printStackTrace()
                println("====setDrawingArea:" + e)
            }
        }
    }

    private fun initStream() {

        previewPlayback?.let {
            iCatchSurfaceContext = ICatchSurfaceContext(this.mSurface)

            println("====setDrawingArea:initStream:" + width)


            val param = getStreamParam()
            // For example, 1920x960 takes the GL path and 1280x720 takes the common path,
            // including the 1280x720 default.
            if (isPanorama(param.width.toLong(), param.height.toLong())) {

                it.enableGLRender()
                // Surface slot 1 matches the slot that release removes.
                it.init(1)
                it.setSurface(1, iCatchSurfaceContext)

            } else {

                it.enableCommonRender(iCatchSurfaceContext)
            }
            start()
        }
    }

    fun start() {
        // onPlayStart fires on the caller's thread before the background work runs.
        event?.onPlayStart()
        threadPool.execute {
            startSync();
        }
    }

    @Synchronized
    private fun startSync() {
        println("=============setDrawingArea:start:" + isStreamReady + " ," + surfaceReady + "," + previewPlayback + ",")


        // Without a surface it returns without starting, but the listener still receives
        // onPlaying.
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
            ICatchPancamConfig.getInstance().setPreviewCacheParam(400, 200);

            // The mode is applied synchronously before the stream starts, only when a key was
            // recorded.
            if (curMode != -1) {
                val workMode = case?.currentWorkMode
                if (workMode != null) {
                    val modeSet = case?.setWorkModeSync(
                        workMode.key
                    )
                    // Cleared whatever modeSet returned, so later starts skip reapplying the mode.
                    curMode = -1
                    logD("=======修正模式：$modeSet , curMode:$curMode")
                }
            }



            val streamParam = getStreamParam()

            val play = previewPlayback?.start(streamParam, false)
            logD("startSync:previewPlayback?.start=" + play)
            // Any result other than 2 leaves the stream marked not ready, yet onPlaying is still
            // posted.
            isStreamReady = (play == 2)

            mainHandler.post {
                event?.onPlaying()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("=============setDrawingArea:error:" + e)
            // Any exception from the mode, config or start calls is reported as onPlayError.
            mainHandler.post {
                event?.onPlayError()
            }
        }
    }


    @Synchronized
    fun stop() {
        // The method's own lock only covers queuing; the task locks again so the stop runs after
        // any start already in progress and never alongside one.
        threadPool.execute { synchronized(this@IcatchPreViewSurfaceView2) {
            if (isStreamReady) {
                isStreamReady = false
                try {
                    val stop = previewPlayback?.stop()
                    logD("stop:previewPlayback?.stop=" + stop)
                    println("=============stop:previewPlayback?.stop=" + stop)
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
        // Same sequence as stop but with no listener callbacks, since it runs while the view is
        // being torn down.
        threadPool.execute { synchronized(this@IcatchPreViewSurfaceView2) {
            if (isStreamReady) {
                isStreamReady = false
                try {
                    val stop = previewPlayback?.stop()
                    logD("releaseStop:previewPlayback?.stop=" + stop)
                    stop == true
                    println("=============stop:previewPlayback?.stop=" + stop)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } }
    }

    fun release() {
        try {
            previewPlayback?.let { playback ->
                iCatchSurfaceContext?.let {
                    playback.removeSurface(
                        1,
                        it
                    )
                    // Nulling the context makes later setDrawingArea calls do nothing.
                    iCatchSurfaceContext=null
                    println("====setDrawingArea:stop")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The stop is queued after the surface has been removed, so it finishes asynchronously
        // after release returns.
        releaseStop()
    }

    /**
     * 按照预览流信息获取，无信息或编码无法识别则使用默认值
     * @return ICatchStreamParam
     */
    private fun getStreamParam(): ICatchStreamParam {

        val param = case?.getPreviewStreamInfo()?.let {
            StreamInfoConvert.convertToStreamInfoBean(it)
        }

        // For example, MJPG at 640x480 gives a JPEG param with the stream's fps and bitrate, and a
        // missing stream or unknown codec gives H264 1280x720 at 30 fps.
        return if (param == null) {
            ICatchH264StreamParam(1280, 720, 30)
        } else if (param.mediaCodecType == "MJPG") {
            ICatchJPEGStreamParam(
                param.width,
                param.height,
                param.fps,
                param.bitrate
            )
        } else if (param.mediaCodecType == "H264") {
            ICatchH264StreamParam(
                param.width,
                param.height,
                param.fps,
                param.bitrate
            )
        } else {
            ICatchH264StreamParam(1280, 720, 30)
        }
    }

    fun getShortCut(): Bitmap? {

        // TextureView returns null here while its SurfaceTexture is unavailable.
        return this.bitmap
    }

    // 宽至少为高的两倍时视为全景
    private fun isPanorama(w: Long, h: Long): Boolean {
        // For example, 3840x1920 gives true, 1920x1080 gives false, and a zero dimension always
        // gives false; Long arithmetic keeps h * 2 from overflowing.
        return !(w == 0L || h == 0L) && w >= h * 2
    }

}
