/*
 * Holds a shared stop-loading flag as live data, starting as false.
 */
package cn.renvofen.caeuicore.ex

import androidx.lifecycle.ViewModel

/**
 * 懒加载状态
 */
class StateLoadViewModel : ViewModel() {
    //全局的，是否停止加载状态
    var hasStopLoad = UnPeekLiveData<Boolean>()

    init {
        hasStopLoad.value = false
    }
}
