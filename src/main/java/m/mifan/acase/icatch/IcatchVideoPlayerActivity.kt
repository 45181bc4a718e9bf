/*
 * Hosts a full-screen player for one video path passed in an intent extra. It links the layout's
 * controls to the embedded video view and mirrors that view's callbacks back onto them. The
 * activity hands itself to the view as its Event listener, so the view's loading, play-state,
 * progress and time reports drive the spinner, buttons, seek bar and labels. Play and pause
 * buttons swap visibility as a pair. The close and back paths release the video and set a flag,
 * and onDestroy releases it only when that flag is still unset.
 */
package m.mifan.acase.icatch

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m.mifan.acase.databinding.ActivityIcatchVideoPlayerBinding

class IcatchVideoPlayerActivity : AppCompatActivity(), IcatchVideoView.Event {
    companion object {
        @JvmStatic
        fun open(context: Context, path: String) {
            // The path is read back under the same "path" key in onCreate.
            val intent = Intent(context, IcatchVideoPlayerActivity::class.java)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityIcatchVideoPlayerBinding
    /**
     * Set before a release starts so onDestroy does not start a second one.
     */
    private var videoReleased = false

    override fun onLoadingEvent(loading: Boolean) {
        binding.viewLoading.visibility = if (loading) View.VISIBLE else View.GONE
        // The percentage label shares the spinner's visibility, so it only shows while loading.
        binding.viewCacheValue.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onLoading(loading: Int) {
        binding.viewCacheValue.text = "$loading%"
    }

    override fun onPlayStart(resume: Boolean) {
        binding.viewPlayButton.visibility = View.GONE
        binding.viewPauseButton.visibility = View.VISIBLE
    }

    override fun onPlayStop() {
        binding.viewPlayButton.visibility = View.VISIBLE
        binding.viewPauseButton.visibility = View.GONE
    }

    override fun onPlayPause() {
        binding.viewPlayButton.visibility = View.VISIBLE
        binding.viewPauseButton.visibility = View.GONE
    }

    override fun onPlayProgressMax(max: Int) {
        binding.viewSeekBar.max = max
    }

    override fun onPlayProgressChange(progress: Int) {
        binding.viewSeekBar.progress = progress
    }

    override fun onPlayCacheProgressChange(progress: Int) {
        // The secondary progress marks how far the video is cached, behind the playback position.
        binding.viewSeekBar.secondaryProgress = progress
    }

    override fun onPlayTimeChange(progress: String?, duration: String) {
        binding.viewProgress.text = progress
        binding.viewDuration.text = duration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.BLACK
        binding = ActivityIcatchVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent == null) {
            finish()
            return
        }
        // A missing extra becomes an empty path rather than null.
        val path = intent.getStringExtra("path") ?: ""

        // Passes this activity to the view as its Event listener before the path is set.
        binding.viewSurface.init(this)

        // The title shows whatever setVideoPath returns for the path.
        binding.viewTitle.text = binding.viewSurface.setVideoPath(path)

        binding.viewActionClose.setOnClickListener {
            onExitPlay()
        }
        binding.viewPlayButton.setOnClickListener {
            binding.viewSurface.play()
        }
        binding.viewPauseButton.setOnClickListener {
            binding.viewSurface.pause()
        }

        binding.viewSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Runs on every change, including the programmatic ones from onPlayProgressChange,
                // so dragging the thumb previews the target time.
                binding.viewProgress.text = binding.viewSurface.formatProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeking happens only when the thumb is released; a null seek bar sends -1.
                binding.viewSurface.videoSeek(seekBar?.progress ?: -1)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        binding.viewSurface.pause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so the page closes through the same release path as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onExitPlay()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onExitPlay() {
        videoReleased = true
        // The full-page cover replaces the inline spinner while the release runs.
        binding.pageLoading.visibility = View.VISIBLE
        binding.viewLoading.visibility = View.GONE
        binding.viewCacheValue.text = ""
        // Release the video off the main thread, then close the page shortly after
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Runs the release on an IO thread; its result is only logged.
                val stopped = binding.viewSurface.destroyVideo(1)
                Log.d("123->", "onExitPlay  r=$stopped")
                withContext(Dispatchers.Main) {
                    // Waits 500 ms on the main thread after the release before finishing.
                    delay(500)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("123->","IcatchVideoPlayerActivity  onDestroy")
        if (!videoReleased) {
            videoReleased = true
            // Reached when the page is destroyed without onExitPlay having run; the view is
            // captured before the background release begins.
            val surface = binding.viewSurface
            GlobalScope.launch(Dispatchers.IO) {
                surface.destroyVideo(1)
            }
        }
    }

}
