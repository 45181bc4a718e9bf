/*
 * Hosts a full-size SurfaceView inside a FrameLayout and drives a HisiLivePlayer through that
 * view's holder. play, stop and release pass straight through, and detaching from the window also
 * releases the player.
 */
package m.mifan.acase.player

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout

class HisiLivePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var player: HisiLivePlayer

    init {
        val surfaceView = SurfaceView(context)
        surfaceView.holder.setKeepScreenOn(true)
        // -1 is MATCH_PARENT for both width and height.
        addView(surfaceView, LayoutParams(-1,-1))

        // The player registers its holder callback here, before the surface is created on attach,
        // so surfaceCreated is not missed.
        player = HisiLivePlayer(surfaceView.holder)
    }

    fun play(url: String){
        player.startPlay(url)
    }

    fun stop(){
        player.stopPlay()
    }

    fun release(){
        player.release()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Shuts the player's executor down; a later play() creates a new one.
        player.release()
    }


}
