/*
 * Adapts HisiLivePlayerView to LiveViewPlayer.Delegate, always playing the URL given at
 * construction. modeValue and restore are not used. Calls made before getPlayerView do nothing
 * because playerView is still null.
 */
package m.mifan.acase.player

import android.content.Context
import android.view.View
import m.mifan.acase.core.LiveViewPlayer

class HisiPlayerDelegate(private val url: String): LiveViewPlayer.Delegate {

    private var playerView: HisiLivePlayerView? = null

    override fun play(modeValue: String, restore: Boolean) {
        println("===========player start 4:${playerView ?: "null"}")

        println("123->    ${url}")
        playerView?.play(url)
    }

    override fun stop(restore: Boolean) {
        playerView?.stop()
    }

    override fun getPlayerView(context: Context): View {
        // Each call creates a new view and replaces the stored one, so later play/stop/release
        // reach only the latest view.
        playerView = HisiLivePlayerView(context)
        return playerView!!
    }

    override fun release() {
        playerView?.release()
    }
}
