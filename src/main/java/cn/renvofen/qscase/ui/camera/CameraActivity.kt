/*
 * Base activity for camera screens. It closes itself when WifiObserver calls back, and shows a
 * toast only if the device was lost. It also tracks device tilt in mOrientation, snapped to 0, 90,
 * 180 or 270. When system auto-rotate is on and that value changes, the fixed orientation request
 * is cleared. The orientation listener is enabled in onResume and disabled in onStop.
 */
package cn.renvofen.qscase.ui.camera

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.OrientationEventListener

import androidx.appcompat.app.AppCompatActivity

import cn.renvofen.caeuicore.toast
import cn.renvofen.qscase.R

import m.mifan.acase.core.WifiObserver

open class CameraActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WifiObserver(this) { lostDevice ->
            if(lostDevice) toast(R.string.case_ui_core_lost_device)
            // finish runs on every callback, not only when the device is lost.
            finish()
        }
        orientationListener()
    }

    var mOrientationListener // 屏幕方向改变监听器
            : OrientationEventListener? = null

    var mOrientation = 0


    private fun orientationListener() {
        mOrientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(rotation: Int) {
                if (isFinishing) return   //若已经退出，则不处理
                val previousOrientation = mOrientation
                // -1 is OrientationEventListener's unknown value, for example when the device lies
                // flat.
                if (rotation == -1) {
                    mOrientation = -1
                    return
                }
                // Angles outside the bands leave mOrientation as it was. Example: 95 gives 90, 45
                // keeps the previous value, and 355 or 5 gives 0.
                if (rotation <= 350 && rotation >= 10) {
                    if (81 <= rotation && rotation < 100) {
                        mOrientation = 90
                    } else if (171 <= rotation && rotation < 190) {
                        mOrientation = 180
                    } else if (261 <= rotation && rotation < 280) {
                        mOrientation = 270
                    }
                } else {
                    mOrientation = 0
                }
                // mOrientation is still updated while rotation is locked; only the orientation
                // request is skipped.
                if (isLock()) return  //如果系统自动旋转开关被关闭，则不允许自动旋转
                if (previousOrientation != mOrientation) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }
        if (mOrientationListener?.canDetectOrientation() == true) {
            mOrientationListener?.enable()
        } else {
            mOrientationListener?.disable()
        }
    }

    override fun onResume() {
        super.onResume()
        mOrientationListener?.enable()
    }

    override fun onStop() {
        super.onStop()
        mOrientationListener?.disable()
    }

    /**
     * Locked means the auto-rotate setting is anything other than 1. A missing setting counts as
     * unlocked.
     */
    private fun isLock(): Boolean {
        return try {
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) != 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }
}
