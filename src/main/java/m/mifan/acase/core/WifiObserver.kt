/*
 * Reports the loss of a Wi‑Fi network while the lifecycle owner is resumed, and calls lostBlock on
 * the main thread with the current visibility. Construction attaches a lifecycle observer to the
 * context. ON_RESUME sets visible and registers a Wi‑Fi-only network callback, and ON_PAUSE clears
 * visible and unregisters that callback. Each onLost posts one shared runnable through the main
 * handler, which first drops any copy still pending. The context must implement LifecycleOwner, or
 * construction throws.
 */
package m.mifan.acase.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class WifiObserver(
    private val context: Context,
    private val lostBlock: (visible: Boolean) -> Unit) {

    /**
     * Read only when the runnable runs, so lostBlock sees the state at delivery: a pause between
     * post and run passes false.
     */
    private var visible = false
    private val mainHandler = Handler(Looper.getMainLooper())

    private val specialObserver = object : LifecycleObserver{
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(){
            visible = true
            observe()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(){
            visible = false
            unObserve()
        }
    }

    /**
     * A single instance, so removeCallbacks can find and drop a report that is still pending.
     */
    private val lostRunnable = Runnable {
        lostBlock.invoke(visible)
    }
    private val networkCallback = object :
        ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            super.onLost(network)
            // Dropping the pending post first folds several losses within one main-loop turn into
            // a single lostBlock call.
            mainHandler.removeCallbacks(lostRunnable)
            mainHandler.post (lostRunnable)
        }
    }

    // Comes after the callbacks: for an owner already resumed, addObserver runs onResume at once.
    init {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(specialObserver)
            ?: throw IllegalArgumentException("需要带有LifecycleOwner接口的context对象！")
    }

    private fun observe() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The request filters on TRANSPORT_WIFI, so onLost fires only for Wi‑Fi networks.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(
                NetworkCapabilities.TRANSPORT_WIFI).build(),
            networkCallback)
    }

    private fun unObserve() {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The same callback object is registered again on the next resume, which the framework
        // refuses unless it was unregistered here first.
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
