/*
 * Queues a playback request until its surface exists, then runs the start step on a one-thread
 * executor. startPlay stores the URL and sets delayPlay; if the surface is not yet created it
 * returns, and surfaceCreated later replays the call with the stored URL. Destroying the surface
 * marks it unusable and runs the internal release. playThreadWorking is written by the caller and
 * cleared by the worker, so startPlay drops new requests while a start is still running.
 */
package m.mifan.acase.player

import android.view.SurfaceHolder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HisiLivePlayer(
    private val surfaceHolder: SurfaceHolder,
) {

    private var isRelease = false
    private var surfaceEnable = false
    /**
     * One worker thread; release() shuts it down and the next startPlay replaces it with a new
     * pool.
     */
    private var playThread: ExecutorService = Executors.newFixedThreadPool(1)
    @Volatile
    private var playThreadWorking = false
    private var retryConnectionCount = 0

    private var videoUrl: String

    /**
     * Set when a request is recorded; cleared either when play starts at once or when
     * surfaceCreated consumes it.
     */
    private var delayPlay = false

    init {
        surfaceHolder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceEnable = true
                // Resume a play request that arrived before the surface existed
                if (delayPlay) {
                    delayPlay = false
                    startPlay(videoUrl)
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceEnable = false
                _releasePlayer()
            }
        })
        videoUrl = ""
    }

    fun startPlay(url: String) {
        // Cleared even when the call is then ignored for an empty URL or a busy worker.
        isRelease = false
        if (url.isEmpty()) {
            return
        }
        if (playThreadWorking) {
            return
        }
        videoUrl = url
        // Set before the surface check so that, with no surface yet, surfaceCreated can resume
        // using videoUrl.
        delayPlay = true
        if (!surfaceEnable) {
            return
        }
        delayPlay = false
        playThreadWorking = true
        // A pool stopped by release() rejects new tasks, so a fresh one is created.
        if (playThread.isShutdown) {
            playThread = Executors.newFixedThreadPool(1)
        }
        playThread.execute {
            _startPlay(url)
            playThreadWorking = false
        }
    }

    fun stopPlay() {

    }

    fun release() {
        // shutdownNow interrupts a running start task before the player state is marked released.
        playThread.shutdownNow()
        _releasePlayer()
    }

    private fun _startPlay(url: String) {

    }

    private fun _releasePlayer() {
        isRelease = true
    }

    interface PlayExceptionListener {
        fun onThrowException(e: Exception?)
    }

}
