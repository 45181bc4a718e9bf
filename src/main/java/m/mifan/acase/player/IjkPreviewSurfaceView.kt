/*
 * Shows a live stream from an IjkMediaPlayer on a TextureView, with low-delay options and two
 * watchdogs posted on the view's handler. play sets the data source and calls prepareAsync, then
 * schedules the stall check; the prepared callback schedules the first-frame check. Info callbacks
 * record the first rendered frame and the time of the latest stream data. When either watchdog
 * finds playback stuck, it calls stop() and then play(currentUrl). stop() resets the player and
 * cancels both checks, and the next play re-attaches the surface and reapplies the options.
 */
package m.mifan.acase.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import m.mifan.acase.icatch.ICatchPlayerListener
import m.mifan.acase.log.LogEx
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkPreviewSurfaceView @JvmOverloads constructor(context: Context,
                                                      private val tcpMode: Boolean = false,
                                                      private val mute: Boolean = false
    ) : TextureView(context) {
    private val ijkMediaPlayer = IjkMediaPlayer()
    private var event: ICatchPlayerListener? = null
    /**
     * Reset to false by each play and set by the first render event, so onPlaying fires at most
     * once per attempt; both watchdogs read it.
     */
    private var videoRenderingStart = false
    /**
     * Kept so play() can attach the surface again after reset().
     */
    private var mSurface: Surface? = null
    /**
     * Debounces completion: with completions at 10000 ms and 10500 ms, only the first sends
     * onStop, since 500 is not over 1000.
     */
    private var lastCompleteTime = 0L
    /**
     * Stays 0 until the first what=0, extra=0 info event; the stall check does not restart while
     * it is 0.
     */
    private var lastStreamTime = 0L
    /**
     * Set on the first rendered frame; checkRunnable reposts itself only while this is true, and
     * stop or detach clears it.
     */
    private var needCheck = false
    /**
     * Set by stop() and cleared at the end of play(); play uses it to decide whether to reset and
     * reconfigure, and the watchdogs do not restart while it is true.
     */
    private var isStop = false
    /**
     * URL the watchdogs replay on restart.
     */
    private var currentUrl = ""


    init {
        this.surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Wraps the new texture in a Surface and hands it to the player; until then frames
                // have nowhere to render.
                mSurface = Surface(surface)
                ijkMediaPlayer.setSurface(mSurface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                if (mSurface != null) {
                    mSurface!!.release()
                }
                // Returning true lets TextureView release the SurfaceTexture after this callback.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

            }
        }
        // Options must be in place before setDataSource; play() applies them again after each
        // reset.
        lowDelayConf()
        ijkMediaPlayer.setOnCompletionListener {
            LogEx.logD("==========ijkMediaPlayer Completion")
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCompleteTime > 1000) {
                lastCompleteTime = currentTime
                event?.onStop()
            }
        }
        ijkMediaPlayer.setOnErrorListener { mp, what, extra ->
            LogEx.logD("==========ijkMediaPlayer Error")
            event?.onPlayError()
            false
        }

        ijkMediaPlayer.setOnInfoListener { mp, what, extra ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    LogEx.logD("ijkMediaPlayer live onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING")
                    if (!videoRenderingStart) {
                        println("============== ijkMediaPlayer event.onFirstFrameRender()  ")
                        // Passes the decoded video size to the listener on the first frame only.
                        event?.onPlaying(mp.videoWidth, mp.videoHeight)
                    }
                    videoRenderingStart = true
                    // Until this is set, the stall check posted by play() does not repost itself,
                    // so if no frame has rendered by its first run the chain ends there.
                    needCheck = true
                }
                IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                    LogEx.logD("ijkMediaPlayer live 视频旋转角度：$extra")
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    LogEx.logD("ijkMediaPlayer live onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING")
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    LogEx.logD("ijkMediaPlayer live onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED")
                }
                IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE -> {
                    LogEx.logD("ijkMediaPlayer live 视频不能seekTo，为直播视频")
                }
                else -> {
                    // what == 0 && extra == 0 marks incoming stream data
                    if(what == 0 && extra == 0){
                        lastStreamTime = System.currentTimeMillis()
                    }else {
                        LogEx.logD("ijkMediaPlayer live onInfo ——> what：$what")
                    }

                }

            }
            // Returning true marks every info event as handled.
            true
        }
        ijkMediaPlayer.setOnPreparedListener {
            LogEx.logD("==========ijkMediaPlayer Prepared")
            // Once prepared, gives the stream 3 s to show a frame before renderingCheckRunnable
            // restarts it.
            checkRendering()
        }
    }

    private fun checkRendering(){
        postDelayed(renderingCheckRunnable, 3000)
    }


    fun setOnPlayerListener(event: ICatchPlayerListener) {
        this.event = event
    }

    private fun startCheck(){
        postDelayed(checkRunnable, 3000)
    }

    // Restarts playback if nothing has been rendered after preparing
    private val renderingCheckRunnable = Runnable {
        try {
            if (!videoRenderingStart && !isStop){
                LogEx.logD("ijkMediaPlayer live 未渲染重新播放")
                // stop() first, because play() returns at once while the player reports playing,
                // and isStop makes play reset and reconfigure.
                stop()
                play(currentUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Restarts playback when the stream has stalled for more than 3 seconds
    private val checkRunnable = Runnable {
        try {
            if (videoRenderingStart){
                if (lastStreamTime>0){
                    // Example: last data at 10000 ms, now 13500 ms gives 3500 > 3000 and a
                    // restart; at 12000 ms it gives 2000, so the check is only posted again.
                    if (System.currentTimeMillis() - lastStreamTime > 3 * 1000) {
                        if (!isStop){
                            LogEx.logD("ijkMediaPlayer live 卡住重新播放")
                            stop()
                            play(currentUrl)
                        }else if (needCheck) {
                            startCheck()
                        }
                    }else if (needCheck) {
                        startCheck()
                    }
                }else if (needCheck) {
                    startCheck()
                }
            }else if (needCheck) {
                startCheck()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置低延迟参数
     */
    private fun lowDelayConf() {
        //支持硬解码
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer")
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 5000L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 4096)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1L)

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 30)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "no_delay", 1L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "flags", "low_delay")
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0)

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1024L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2L)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 300L)

        if(mute){
            // Drops the audio stream entirely when the view was created muted.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1L)
        }

        if(tcpMode){
            // Forces RTSP over TCP when tcpMode is set.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp")
        }
    }

    fun play(url: String) {
        // An already playing player ignores the call, so a restart must call stop() first.
        if (ijkMediaPlayer.isPlaying) {
            return
        }
        LogEx.logD("ijkMediaPlayer  ==play $url")
        // Sent before the try, so it fires even when setDataSource then fails.
        event?.onPlayStart()
        try {
            if (isStop) {
                // After stop() the player is back to idle with no surface or options, so all three
                // are restored before the new source.
                ijkMediaPlayer.reset()
                ijkMediaPlayer.setSurface(mSurface)
                lowDelayConf()
            }

            videoRenderingStart = false
            currentUrl = url
            ijkMediaPlayer.setDataSource(url)
            // Asynchronous; the prepared listener starts the first-frame check later.
            ijkMediaPlayer.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            event?.onPlayError()
        }
        isStop = false
        // Runs even after a caught exception, so the stall check is scheduled for a failed start
        // too.
        startCheck()
    }

    fun stop() {
        // Set first so a watchdog already running sees the stopped state.
        isStop = true
        ijkMediaPlayer.stop()
        ijkMediaPlayer.reset()
        needCheck = false
        // Cancels pending checks so none restarts the stream after an explicit stop.
        removeCallbacks(checkRunnable)
        removeCallbacks(renderingCheckRunnable)
    }

    fun isPlaying(): Boolean {
        return ijkMediaPlayer.isPlaying
    }

    fun getShortCut(): Bitmap? {
        // TextureView returns null here while no SurfaceTexture is available.
        return this.bitmap
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the watchdogs stop on detach; the player itself keeps its state.
        needCheck = false
        removeCallbacks(checkRunnable)
        removeCallbacks(renderingCheckRunnable)
    }

    /**
     * The player is kept while the view is detached, so it plays again once re-attached. Call
     * stop() first so that no check touches the released player.
     */
    fun release() {
        ijkMediaPlayer.release()
    }

    /**
     * Rotates the view and sizes it to a 16:9 box that fits the screen, turning about its centre;
     * parentWidth, measuredHeight and isFull are only logged. Example: a 1080x1920 portrait screen
     * at 90° gives width 1080*16/9=1920 and height 1080, which after rotation covers 1080 wide by
     * 1920 tall.
     */
    fun rotateAndResize(degrees: Float, parentWidth: Int, measuredHeight: Int, isFull: Boolean = false) {
        this.rotation = degrees
        println("=========== rotateAndResize   degrees=$degrees  parentWidth=$parentWidth  measuredHeight=$measuredHeight  isFull=$isFull")

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        println("=========== rotateAndResize   screenWidth=$screenWidth  screenHeight=$screenHeight ")
        // True for a landscape screen; it chooses which screen side anchors the 16:9 size.
        val isShowFlexible = screenWidth > screenHeight

        if (degrees == 90f || degrees == 270f) {
            // Requires the view to already have layout params, which it has once added to a
            // parent.
            val layoutParams = layoutParams
            if (isShowFlexible) {
                layoutParams.width = screenHeight
                // Integer division truncates, e.g. 1080*9/16 gives 607, not 607.5.
                layoutParams.height = screenHeight * 9 / 16
                setLayoutParams(layoutParams)
            } else {
                layoutParams.width = screenWidth * 16 / 9
                layoutParams.height = screenWidth
                setLayoutParams(layoutParams)
            }
            // Pivot set to the centre of the new size so the rotation keeps the box centred.
            pivotX = layoutParams.width / 2f
            pivotY = layoutParams.height / 2f
        } else {
            val layoutParams = layoutParams
            if (isShowFlexible) {
                // Landscape at 0° or 180°: height fills the screen height, e.g. 1080 gives width
                // 1080*16/9=1920.
                layoutParams.width = screenHeight * 16 / 9
                layoutParams.height = screenHeight
            } else {
                layoutParams.width = screenWidth
                layoutParams.height = screenWidth * 9 / 16
            }
            setLayoutParams(layoutParams)

            pivotX = layoutParams.width / 2f
            pivotY = layoutParams.height / 2f
        }
    }
}
