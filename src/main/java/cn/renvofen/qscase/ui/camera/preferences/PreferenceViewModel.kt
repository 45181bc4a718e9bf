/*
 * Connects the camera settings screen to the device connection held by the base view model. It
 * loads the parameter list for a work mode. Each preference change reported through
 * onPreferenceChange is routed to a device call chosen by the preference's type and key. Both
 * paths run on the inherited coroutine scope, report busy state and string-resource messages
 * through the Event callback, and refresh the UI by pushing a freshly fetched parameter list. A
 * failed write calls restore() on the preference and skips the refresh, and init must run first
 * because every path uses the lateinit event.
 */
package cn.renvofen.qscase.ui.camera.preferences

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import cn.renvofen.qscase.ui.camera.CaseViewModelEvent
import cn.renvofen.qscase.ui.camera.ControlActivity

import com.dhao.eventbuslibrary.EventBus
import com.dhao.eventbuslibrary.meta.EventCenter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import m.mifan.acase.core.Result
import m.mifan.acase.core.WorkMode
import m.mifan.acase.core.preferences.DialogPreference
import m.mifan.acase.core.preferences.InputPreferences
import m.mifan.acase.core.preferences.ListPreference
import m.mifan.acase.core.preferences.Preference
import m.mifan.acase.core.preferences.ResetPreference
import m.mifan.acase.core.preferences.ResultFeedback
import m.mifan.acase.core.preferences.SDCardPreference
import m.mifan.acase.core.preferences.SwitchPreference
import m.mifan.acase.core.viewmodel.CaseViewModel
import m.mifan.acase.icatch.CAPTURE_ISO
import m.mifan.acase.icatch.DELAYED_PHOTO
import m.mifan.acase.icatch.EXPOSURE_COMPENSATION
import m.mifan.acase.icatch.FAST_MOTION_MOVIE
import m.mifan.acase.icatch.IMAGE_BEAUTIFY
import m.mifan.acase.icatch.IMAGE_FLIP
import m.mifan.acase.icatch.IMAGE_QUALITY
import m.mifan.acase.icatch.IMAGE_SHARPNESS
import m.mifan.acase.icatch.IMAGE_SIZE
import m.mifan.acase.icatch.IMAGE_STABILIZATION
import m.mifan.acase.icatch.LONG_EXPOSURE
import m.mifan.acase.icatch.METERING_MODE
import m.mifan.acase.icatch.NEW_SLOW_MOTION
import m.mifan.acase.icatch.SCREEN_SAVER
import m.mifan.acase.icatch.VIDEO_FILE_LENGTH
import m.mifan.acase.icatch.VIDEO_FLIP
import m.mifan.acase.icatch.VIDEO_QUALITY
import m.mifan.acase.icatch.VIDEO_SIZE

/**
 * Implementing Preference.PreferenceChangeEvent lets this object act as the listener for
 * preference edits; scope, case and context used below come from CaseViewModel.
 */
class PreferenceViewModel(lifecycleOwner: LifecycleOwner, context: Context) :
    CaseViewModel(lifecycleOwner, context), Preference.PreferenceChangeEvent {

    /**
     * Assigned only in init; touching it earlier throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    private lateinit var event: Event
    /**
     * Rewritten after every successful write with whether the written key is a resolution
     * parameter according to case.isResolutionParameter.
     */
    private var needChangeWorkMode = false

    /**
     * 初始化
     */
    fun init(event: Event, currentMode: Int) {
        // The callback must be stored before loading, because loadPreferences calls event
        // synchronously on its first line.
        this.event = event
        loadPreferences(currentMode)
    }

    /**
     * 加载配置信息
     */
    private fun loadPreferences(currentMode: Int) {
        // Loading is switched on before the coroutine is launched, so the indicator appears even
        // if the coroutine has not started yet.
        event.onLoading(true)
        // invokeOnCompletion runs whether the body finishes, throws or is cancelled, which is what
        // guarantees the loading flag is cleared on every outcome.
        scope.launch {
            // The mode is passed as text, so mode 3 is requested as "3".
            val list = case.getParameterList(currentMode.toString(), context)
            event.onLoadPreferences(list)
            // Holding the coroutine open for 500 ms keeps the loading indicator visible briefly
            // after the list has already been delivered.
            delay(500L)
        }.invokeOnCompletion { cause ->
            cause?.printStackTrace()
            // 无论如何都将加载状态设置为false
            event.onLoading(false)
            // cause is non-null both for a thrown exception and for cancellation (a
            // CancellationException), so the failure message also appears when the scope is
            // cancelled.
            cause?.let {
                event.onShowMessage(cn.renvofen.qscase.R.string.case_ui_core_operation_failed)
                it.printStackTrace()
            }
        }
    }

    /**
     * 设置配置属性
     * @param preference Preference
     */
    private fun setPreference(preference: Preference) {
        println("123->  setPreference:cmd=${preference.key} ,value=${preference.setValue}")
        // Loading switched on here is switched off on both exits at the end of the coroutine, the
        // failure branch and the refresh branch.
        event.onLoading(true)
        scope.launch {
            // Every branch must yield a Result; unmatched preference types and unknown keys yield
            // Result(true, 0), which counts as success and still triggers the list refresh below.
            val result = when (preference) {
                is SDCardPreference -> {
                    // 格式化SD卡
                    case.formatSDCard().apply {
                        // Only the success message is shown here; a failed Result falls through to
                        // the shared failure handling after the when.
                        if (success) {
                            event.onShowMessage(cn.renvofen.qscase.R.string.success)
                        }
                    }

                }

                is ResetPreference -> {
                    // 恢复默认出厂设置
                    case.reset().apply {
                        if (success) {
                            event.onShowMessage(cn.renvofen.qscase.R.string.reset_success)
                        }
                    }
                }

                is InputPreferences -> {
                    // Only these two keys reach the device; any other input key is reported as
                    // success without a device call.
                    when (preference.key) {
                        "wifi_name" -> {
                            case.setWifiName(preference.setValue)
                        }

                        "wifi_password" -> {
                            case.setWifiPassword(preference.setValue)
                        }

                        else -> Result(true, 0)
                    }
                }

                is DialogPreference -> {
                    // clean_cache only shows a message and returns success; it makes no device
                    // call here.
                    when (preference.key) {
                        "clean_cache" -> {
                            event.onShowMessage(cn.renvofen.qscase.R.string.success_clean_cache)
                            Result(true, 0)
                        }

                        "sync_time" -> {
                            case.syncTime().apply {
                                if (success) {
                                    event.onShowMessage(cn.renvofen.qscase.R.string.success)
                                }
                            }
                        }

                        else -> Result(true, 0)
                    }

                }

                is ListPreference -> {
                    // Values arrive as strings; branches that call toInt() throw
                    // NumberFormatException on a non-numeric value instead of producing a failed
                    // Result.
                    when (preference.key) {
                        // 白平衡
                        "white_balance" -> case.setWhiteBalance(preference.setValue.toInt())
                        // 电源频率
                        "power_supply" -> case.setLightFrequency(preference.setValue.toInt())
                        // 定时拍摄
                        "capture_delay" -> case.setParameterValueById(
                            DELAYED_PHOTO,
                            preference.setValue
                        )

                        // 图片连拍
                        "shoot" -> {
                            // Burst and time-lapse are kept mutually exclusive: a nonzero
                            // time-lapse interval is cleared before the burst count is written.
                            val timeLapseInterval: Int =
                                case.getCurrentTimeLapseInterval().takeIf { it != 0 } ?: 0
                            // 如果延时拍摄开启，则关闭掉好了再打开图片连拍
                            if (timeLapseInterval != 0) {
                                case.setTimeLapseInterval(0)
                            }
                            // The Result of setTimeLapseInterval(0) is discarded; only the burst
                            // write decides success.
                            case.setBurstNumber(preference.setValue.toInt())
                        }
                        // 延时摄影
                        "time_lapse_interval" -> case.let {
                            // 如果图片连拍开启，则关闭掉好了再打开延时摄影
                            if (preference.setValue.toInt() != 0) {
                                it.setBurstNumber(0)
                            }
                            // Only this write's Result counts; the earlier setBurstNumber(0)
                            // result is ignored.
                            it.setTimeLapseInterval(preference.setValue.toInt())

                        }
                        // 延时模式
                        "time_lapse_mode" -> {
                            // "0" selects mode 7 and every other value, including "1", selects
                            // mode 8.
                            val model = when (preference.setValue) {
                                "0" -> 7
                                "1" -> 8
                                else -> 8
                            }
                            // On success the new mode is broadcast on the event bus under
                            // EVENT_MESSAGE_UPDATE_MODEL so other subscribers can follow the mode
                            // change.
                            case.setWorkMode(WorkMode(model, model.toString())).apply {
                                if (success) {
                                    EventBus.getDefault().post(
                                        EventCenter(
                                            ControlActivity.EVENT_MESSAGE_UPDATE_MODEL,
                                            WorkMode(model, model.toString())
                                        )
                                    )
                                }
                            }
                        }

                        // 延时时长
                        "time_lapse_duration" -> case.setTimeLapseDuration(preference.setValue.toInt())
                        "video_size" -> {
                            case.run {
                                // Reverse lookup from a displayed value to its key: with entries
                                // {"k1" to "x", "k2" to "y"}, setValue "y" sends "k2", while "z"
                                // matches nothing and is sent unchanged.
                                val resolutionMap = supportResolutionMap(context)
                                val map: MutableMap<String, String> = mutableMapOf()
                                resolutionMap.forEach { entry ->
                                    if (entry.value == preference.setValue) {
                                        map[entry.key] = entry.value
                                    }
                                }
                                val setValue = if (!map.isNullOrEmpty()) {
                                    // mutableMapOf keeps insertion order, so when several keys
                                    // share the value, the first one met while iterating
                                    // resolutionMap wins.
                                    map.keys.first()
                                } else {
                                    preference.setValue
                                }
                                setParameterValueById(VIDEO_SIZE, setValue)
                            }
                        }

                        "video_or_image_size" -> {
                            case.let {
                                // Work modes 7, 9 and 3 treat the value as an image size; every
                                // other mode runs the same reverse lookup as video_size and writes
                                // VIDEO_SIZE.
                                when (it.currentWorkMode.key) {
                                    7,
                                    9,
                                    3 -> {
                                        it.setParameterValueById(IMAGE_SIZE, preference.setValue)
                                    }

                                    else -> {
                                        it.run {
                                            val resolutionMap = supportResolutionMap(context)
                                            val map: MutableMap<String, String> = mutableMapOf()
                                            resolutionMap.forEach { entry ->
                                                if (entry.value == preference.setValue) {
                                                    map[entry.key] = entry.value
                                                }
                                            }
                                            val setValue = if (!map.isNullOrEmpty()) {
                                                map.keys.first()
                                            } else {
                                                preference.setValue
                                            }
                                            setParameterValueById(VIDEO_SIZE, setValue)
                                        }
                                    }
                                }
                            }
                        }

                        // 图片分辨率
                        "image_size" -> case.setParameterValueById(
                            IMAGE_SIZE,
                            preference.setValue
                        )

                        // 图片质量
                        "image_quality" -> case.setParameterValueById(
                            IMAGE_QUALITY,
                            preference.setValue
                        )

                        // 画质增强
                        "image_beautify" -> case.setParameterValueById(
                            IMAGE_BEAUTIFY,
                            preference.setValue
                        )

                        // 画面清晰度
                        "image_sharpness" -> case.setParameterValueById(
                            IMAGE_SHARPNESS,
                            preference.setValue
                        )

                        // 视频质量
                        "video_quality" -> case.setParameterValueById(
                            VIDEO_QUALITY,
                            preference.setValue
                        )

                        // 日期水印
                        "date_stamp" -> case.setDateStamp(preference.setValue.toInt())

                        // 视频分段
                        "video_file_length" -> case.setParameterValueById(
                            VIDEO_FILE_LENGTH,
                            preference.setValue
                        )

                        // 屏幕保护
                        "screen_saver" -> case.setParameterValueById(
                            SCREEN_SAVER,
                            preference.setValue
                        )

                        // 快动作
                        "fast_motion_movie" -> case.setParameterValueById(
                            FAST_MOTION_MOVIE,
                            preference.setValue
                        )

                        // 慢动作
                        "slow_motion" -> case.setParameterValueById(
                            NEW_SLOW_MOTION,
                            preference.setValue
                        )

                        // 长时间曝光
                        "long_exposure" -> case.setParameterValueById(
                            LONG_EXPOSURE,
                            preference.setValue
                        )

                        // 曝光补偿
                        "exposure_compensation" -> case.setParameterValueById(
                            EXPOSURE_COMPENSATION,
                            preference.setValue
                        )

                        // 测光模式
                        "metering_mode" -> case.setParameterValueById(
                            METERING_MODE,
                            preference.setValue
                        )

                        // 拍照ISO
                        "capture_iso" -> case.setParameterValueById(
                            CAPTURE_ISO,
                            preference.setValue
                        )

                        else -> {
                            // Fallback for keys not listed above: a numeric key is used directly
                            // as the parameter id, so key "42" writes parameter 42, and a
                            // non-numeric key is a successful no-op.
                            val cmd = preference.key.toIntOrNull()
                            if (cmd != null) {
                                case.setParameterValueById(cmd, preference.setValue)
                            } else {
                                Result(true, 0)
                            }
                        }
                    }
                }

                is SwitchPreference -> {
                    // Switch values are passed to the device as the preference's string value,
                    // unchanged.
                    when (preference.key) {
                        // 电子防抖
                        "image_stabilization" -> case.run {
                            // The option list is fetched synchronously; an empty or single-entry
                            // list is treated as the feature being unsupported at the current
                            // setting.
                            getPropertyStringValuesSync(IMAGE_STABILIZATION).run {
                                Log.d("123->", "image_stabilization $this")
                                if (this.isEmpty() || this.size <= 1) {
                                    Log.d("123->", "image_stabilization 不支持")
                                    event.onShowMessage(cn.renvofen.qscase.R.string.current_size_not_support_image_stabilization)
                                    // -1234 marks a failure whose message has already been shown,
                                    // so the shared failure handling below suppresses its generic
                                    // message.
                                    Result(false, -1234)

                                } else {
                                    Log.d("123->", "image_stabilization 支持")
                                    setParameterValue(
                                        "55076",
                                        preference.setValue
                                    )
                                }

                            }

                        }
                        // 视频翻转
                        "video_flip" -> case.run {
                            // When the current value is "1", "0" is written first, then the
                            // requested value; only the final write's Result counts.
                            if (getPropertyValueById(VIDEO_FLIP) == "1") {
                                setParameterValue("55152", "0")
                            }
                            setParameterValue("55152", preference.setValue)
                        }

                        // 图片翻转
                        "image_flip" -> case.run {
                            // Same two-step write as video_flip, applied to the image parameter.
                            if (getPropertyValueById(IMAGE_FLIP) == "1") {
                                setParameterValue("55151", "0")
                            }
                            setParameterValue("55151", preference.setValue)
                        }

                        // 开机自动录像
                        "power_on_auto_record" -> case.setParameterValue(
                            "55074",
                            preference.setValue
                        )
                        // 行车模式
                        "driving_mode" -> case.setParameterValue(
                            "55137",
                            preference.setValue
                        )

                        // 移动侦测
                        "motion_detecting" -> case.setParameterValue(
                            "55138",
                            preference.setValue
                        )

                        else -> Result(true, 0)
                    }
                }

                else -> Result(true, 0)
            }
            // Failure path: the preference is restored, loading is cleared, the generic message is
            // shown unless code is -1234, and the list refresh is skipped.
            if (!result.success) {
                preference.restore()
                event.onLoading(false)
                if (result.code != -1234) {
                    event.onShowMessage(cn.renvofen.qscase.R.string.case_ui_core_operation_failed)
                }
                return@launch
            }

            // After a successful write the whole list is refetched with "-1" as the mode argument
            // rather than the mode passed to init, so dependent settings shown in the UI are
            // updated.
            case.getParameterList("-1", context).let {
                event.onLoadPreferences(it)
                needChangeWorkMode = case.isResolutionParameter(preference.key)
            }
            // The same 500 ms hold as in loadPreferences, keeping the indicator up briefly after
            // the refreshed list arrives.
            delay(500L)
            event.onLoading(false)


        }
    }

    /**
     * Preference 点击事件
     * @param preference Preference
     * @param restore Boolean
     */
    override fun onPreferenceChange(
        preference: Preference,
        restore: Boolean,
        resultFeedback: ResultFeedback?
    ) {
        // restore and resultFeedback are ignored; every change, whatever its type, goes through
        // setPreference.
        setPreference(preference)
    }


    /**
     * onLoading and onShowMessage, called throughout this class, come from CaseViewModelEvent;
     * this interface adds list delivery and onFinish.
     */
    interface Event : CaseViewModelEvent {
        fun onLoadPreferences(preferences: List<Preference>)
        fun onFinish()
    }
}
