package m.mifan.acase.core.viewmodel

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A view model tied to its owner's lifecycle: every lifecycle event is handed to
 * onLifecycleChange, and ON_DESTROY releases it.
 */
open class LifecycleViewModel(lifecycleOwner: LifecycleOwner, val context: Context) {
    private val lifecycle = lifecycleOwner.lifecycle
    private val observer = LifecycleEventObserver { _, event ->
        onLifecycleChange(event)
        if (event == Lifecycle.Event.ON_DESTROY) release()
    }

    init {
        lifecycle.addObserver(observer)
    }

    open fun onLifecycleChange(event: Lifecycle.Event) {}

    open fun release() {
        lifecycle.removeObserver(observer)
    }
}
