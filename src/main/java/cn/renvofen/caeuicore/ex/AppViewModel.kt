/*
 * Application-scoped view model holding a shared stop-loading flag, starting as false.
 */
package cn.renvofen.caeuicore.ex

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * 懒加载状态
 */
class AppViewModel(application: Application) : AndroidViewModel(application) {
    //全局的，是否停止加载状态
    var hasStopLoad = UnPeekLiveData<Boolean>()

    init {
        hasStopLoad.value = false
    }
}
