/*
 * Hosts a SurfaceView and playback controls in a ConstraintLayout, owning one IjkMediaPlayer for
 * the view's lifetime. setDataSource resets and prepares the player asynchronously, and the
 * prepared listener starts playback. Timing and seeking go through IjkPlayerController, whose
 * Event callback writes the time texts and seek bar. playOrPause and setControlViewDisplay share
 * isPlaying and controlView to decide which controls are visible. Surface callbacks pause playback
 * when the surface goes away and resume it when the surface returns.
 */
package m.mifan.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import m.mifan.ijklibrary.databinding.ViewIjkLibPlayerBinding
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class PlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttrStyle: Int = 0
) : ConstraintLayout(context, attrs, defAttrStyle) {
    interface Event {
        fun onPlayStatus(play: Boolean)
    }

    private var viewBinding: ViewIjkLibPlayerBinding
    private lateinit var playerController: IjkPlayerController

    /**
     * True while the time texts, seek bar and play or pause button are shown.
     */
    private var controlView = false
    /**
     * Holds the state last passed to playOrPause rather than a value queried from the player.
     */
    private var isPlaying = false
    private val player = IjkMediaPlayer()
    /**
     * Set when the surface is destroyed during playback and cleared once surfaceCreated consumes
     * it.
     */
    private var needAutoResumePlay = false;

    var playEvent: Event? = null;

    init {
        viewBinding = ViewIjkLibPlayerBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    private fun initView() {
        viewBinding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                //绑定 Surface
                player.setSurface(holder.surface)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                try {
                    player.pause()
                    // The flag is set only if playback was running when the pause succeeded, so the
                    // next surfaceCreated restarts playback through the play button.
                    needAutoResumePlay = isPlaying;
                } catch (e: Exception) {
                    println("=========================================")
                    e.printStackTrace()
                }
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                if (needAutoResumePlay) {
                    needAutoResumePlay = false;
                    // Going through the button reuses its handler, which updates the buttons,
                    // starts the player and hides the controls.
                    viewBinding.playButton.performClick()
                }
            }
        })

        player.setOnPreparedListener {
            // Playback starts as soon as preparation completes, with no user action needed.
            it.start()
            viewBinding.loadingView.visibility = View.GONE
            playOrPause(true)
        }

        player.setOnErrorListener { _, _, _ ->
            playOrPause(false, error = true)
            // Returning false reports the error as not handled by this listener.
            return@setOnErrorListener false
        }

        playerController =
            IjkPlayerController(player, object : IjkPlayerController.Event {
                override fun onUpdateTimeText(position: String, duration: String, progress: Int) {
                    viewBinding.positionTextView.text = position
                    viewBinding.durationTextView.text = duration
                    viewBinding.seekBar.progress = progress
                }
            })

        // Tapping the view toggles the controls, and the once-per-second time refresh starts or
        // stops with them.
        setOnClickListener {
            setControlViewDisplay(!controlView)
            if (controlView)
                playerController.onShow()
            else
                playerController.onHide()
        }

        viewBinding.playButton.setOnClickListener {
            playOrPause(true)
            playerController.play()
            // The controls hide once playback starts. Because play() stopped the refresh loop, the
            // texts stay frozen until the next tap.
            setControlViewDisplay(false)
        }

        viewBinding.pauseButton.setOnClickListener {
            playOrPause(false)
            playerController.pause()
        }

        // Resets the UI to a stopped state with the controls shown. The controller then pauses,
        // seeks to 0 and shows a zero position.
        player.setOnCompletionListener {
            playOrPause(false)
            setControlViewDisplay(true)
            viewBinding.seekBar.progress = 0
            playerController.Completion()
        }

        viewBinding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags trigger a seek. The progress set from onUpdateTimeText arrives
                // with fromUser false, so it does not loop back into another seek.
                if (fromUser)
                    playerController.onSeek(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                playerController.onSeekStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playerController.onSeekStop()
            }
        })
    }

    fun setDataSource(path: String) {
        // reset lets a player that already has a source accept a new one. prepareAsync returns at
        // once, and the prepared listener later starts playback.
        player.reset()
        player.dataSource = path
        player.prepareAsync()
    }

    fun getPosition(): Long {
        return player.currentPosition
    }

    fun getDuration(): Long {
        return player.duration
    }

    private fun playOrPause(play: Boolean, error: Boolean = false) {
        isPlaying = play
        // Buttons change only while the controls are visible, so hidden controls stay hidden.
        if (controlView) {
            viewBinding.playButton.setVisibility(if (play) View.GONE else View.VISIBLE)
            viewBinding.pauseButton.setVisibility(if (play) View.VISIBLE else View.GONE)
        }
        playEvent?.onPlayStatus(play)
        if (error) {
            // Nothing in this view hides the error view again once it is shown.
            viewBinding.viewError.setVisibility(View.VISIBLE)
        }
    }

    private fun setControlViewDisplay(display: Boolean) {
        viewBinding.positionTextView.setVisibility(if (display) View.VISIBLE else View.GONE)
        viewBinding.durationTextView.setVisibility(if (display) View.VISIBLE else View.GONE)
        viewBinding.seekBar.setVisibility(if (display) View.VISIBLE else View.GONE)

        // Only the button matching the current state is shown or hidden, and the other button
        // keeps its current visibility.
        if (isPlaying)
            viewBinding.pauseButton.setVisibility(if (display) View.VISIBLE else View.GONE)
        else
            viewBinding.playButton.setVisibility(if (display) View.VISIBLE else View.GONE)
        controlView = display
    }

    fun release() {
        // The player is released and the controller's handler loop is stopped, so no queued
        // refresh keeps running.
        player.release()
        playerController.release()
    }
}
