/*
 * Turns an IjkMediaPlayer's position and duration into formatted time text and a 0–100 progress
 * value, reported through Event, and maps seek bar progress back to a position. While the controls
 * are visible, a main-thread Handler reposts updateRunnable between onShow and onHide. The play
 * and pause calls stop that loop. onSeekStart must come before onSeekStop, since it saves the play
 * state that onSeekStop restores.
 */
package m.mifan.player

import android.os.Handler
import android.os.Looper
import java.util.Formatter
import java.util.Locale
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkPlayerController(private val ijkPlayer: IjkMediaPlayer, private val event: Event) {

    interface Event {
        fun onUpdateTimeText(position: String, duration: String, progress: Int)
    }

    private var lastSeekPlayState = false
    private var seekState = false

    private val mainHandler = Handler(Looper.getMainLooper())

    // Refreshes the time text once per second while the controls are shown
    private val updateRunnable = object : Runnable {
        override fun run() {
            updateDuration()
            mainHandler.postDelayed(this, 1000)
        }
    }

    // A position of -1 means the player's current position
    fun updateDuration(position: Long = -1) {
        val pos = if (position == -1L) ijkPlayer.currentPosition else position
        val duration = ijkPlayer.duration
        event.onUpdateTimeText(
            stringForTime(pos),
            stringForTime(duration),
            Math.round(pos * 1.0f / duration * 100)
        )
    }

    fun play() {
        onHide()
        ijkPlayer.start()
    }

    fun pause() {
        onHide()
        ijkPlayer.pause()
    }

    fun onShow() {
        mainHandler.removeCallbacks(updateRunnable)
        mainHandler.post(updateRunnable)
    }

    fun onHide() {
        mainHandler.removeCallbacks(updateRunnable)
    }

    fun Completion() {
        pause()
        ijkPlayer.seekTo(0)
        updateDuration(0)
    }

    fun onSeek(progress: Int) {
        // This reverses the progress mapping: progress 25 on a 120000 ms track gives 30000 ms.
        val position = progress / 100.0f * ijkPlayer.duration

        ijkPlayer.seekTo(position.toLong())
        updateDuration(position.toLong())
        println("===============seekState:$seekState")
    }

    fun onSeekStart() {
        seekState = true
        // The state is saved before pausing, so onSeekStop resumes only a drag that interrupted
        // playback.
        lastSeekPlayState = ijkPlayer.isPlaying
        pause()
    }

    fun onSeekStop() {
        seekState = false
        if (lastSeekPlayState) {
            play()
            // The loop is restarted here because play() stopped it through onHide.
            onShow()
        }
    }

    fun release() {
        onHide()
    }

    private val formatBuilder = StringBuilder()

    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    private fun stringForTime(timeMs: Long): String {
        val totalSeconds = timeMs / 1000

        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600

        // formatter appends to the shared formatBuilder, so the builder is cleared before each
        // call. For example, 3725000 ms gives "1:02:05" and 65000 ms gives "01:05".
        formatBuilder.setLength(0)
        return if (hours > 0) formatter.format("%d:%02d:%02d", hours, minutes, seconds)
            .toString() else formatter.format("%02d:%02d", minutes, seconds).toString()
    }
}
