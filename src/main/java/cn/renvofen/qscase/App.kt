/*
 * Application class that publishes itself through the static instance and, at startup, sets up
 * MediaStorage, attaches a CachException and initializes Hawk storage. Two boolean flags for
 * privacy agreement and permission request live in Hawk. The directory getters return an empty
 * string here and are open for subclasses to override.
 */
package cn.renvofen.qscase

import cn.renvofen.caeuicore.album.MediaStorage
import cn.renvofen.caeuicore.ex.BaseApplication

import com.orhanobut.hawk.Hawk

import m.mifan.acase.core.CachException

open class App : BaseApplication() {
    companion object {
        @JvmStatic
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MediaStorage.init(this)
        CachException().attach(this)
        // Hawk has to be built before any of the flag getters or setters below run, so instance is
        // ready only after onCreate.
        Hawk.init(this).build()
    }

    fun hasAgreePrivacyPolicy(): Boolean {
        // Returns false until a value has been stored under this key.
        return Hawk.get("hasAgreePrivacyPolicy", false)
    }

    fun setAgreePrivacyPolicy(value: Boolean) {
        Hawk.put("hasAgreePrivacyPolicy", value)
    }

    fun hasRequestPermission(): Boolean {
        return Hawk.get("hasRequestPermission", false)
    }

    fun setRequestPermission(value: Boolean) {
        Hawk.put("hasRequestPermission", value)
    }

    open fun getPhotoDirectory(): String {
        return ""
    }

    open fun getVideoDirectory(): String {
        return ""
    }
}
