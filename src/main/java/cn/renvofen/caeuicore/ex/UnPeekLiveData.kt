package cn.renvofen.caeuicore.ex

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** LiveData for events: a value set before an observer registered is not replayed to it. */
class UnPeekLiveData<T> : MutableLiveData<T>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        var skip = value != null
        super.observe(owner, Observer<T> { v ->
            if (skip) {
                skip = false
            } else {
                observer.onChanged(v)
            }
        })
    }
}
