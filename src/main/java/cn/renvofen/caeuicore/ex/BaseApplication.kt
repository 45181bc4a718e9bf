/*
 * Application that owns its own ViewModelStore, so view models fetched through its provider live
 * as long as the process, and exposes itself statically once onCreate has run.
 */
package cn.renvofen.caeuicore.ex

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class BaseApplication : Application(), ViewModelStoreOwner {

    private lateinit var mAppViewModelStore: ViewModelStore

    private var mFactory: ViewModelProvider.Factory? = null

    override fun onCreate() {
        super.onCreate()
        // Until onCreate sets this, get() fails because the lateinit field is unset.
        mContext = this
        mAppViewModelStore = ViewModelStore()
    }
    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, this.getAppFactory())
    }

    /**
     * Created on first use and cached, so every provider shares one factory.
     */
    private fun getAppFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory!!
    }

    companion object {
        private lateinit var mContext: BaseApplication
        fun get(): BaseApplication {
            return mContext
        }
    }
}
