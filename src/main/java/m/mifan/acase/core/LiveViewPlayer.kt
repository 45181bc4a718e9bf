/*
 * Keeps the container and the view it added, so detach can release the delegate and then remove
 * exactly that view. play is launched on the given scope, while stop runs at once on the caller's
 * thread, so a stop may run before a just-requested play starts. attach should come before detach.
 * Calling attach twice adds a second view and loses track of the first.
 */
package m.mifan.acase.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Puts the delegate's player view into a container and drives it (play / stop / release). */
class LiveViewPlayer(private val scope: CoroutineScope, private val delegate: Delegate) {
    private var container: ViewGroup? = null
    private var playerView: View? = null

    fun attach(viewGroup: ViewGroup) {
        val view = delegate.getPlayerView(viewGroup.context)
        viewGroup.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container = viewGroup
        playerView = view
    }

    fun play(modeValue: String, restore: Boolean) {
        scope.launch { delegate.play(modeValue, restore) }
    }

    fun stop(restore: Boolean) {
        delegate.stop(restore)
    }

    fun detach() {
        delegate.release()
        container?.removeView(playerView)
        container = null
        playerView = null
    }

    interface Delegate {
        fun play(modeValue: String, restore: Boolean)
        fun stop(restore: Boolean)
        fun getPlayerView(context: Context): View
        fun release()
    }
}
