/*
 * Runs the live control screen for a connected camera: an RTSP preview in viewPlayer, capture mode
 * selection through radio buttons or tabs, zoom, the shutter, and a full-screen toggle. User
 * actions go from viewClickListener and the zoom listeners to ControlViewModel. The view model
 * answers through the ControlViewModel.Event callbacks implemented here, which enable, disable or
 * restyle views. currentModeButton holds the radio button id of the active mode, and the shutter,
 * settings and debounce paths all read it. modeList maps each tab id to the pair passed to
 * setWorkMode2. The radio click listeners and the tab listener are attached only after
 * onInitWorkMode runs, and mode updates also arrive over EventBus, so the activity registers in
 * onCreate and unregisters in onDestroy.
 */
package cn.renvofen.qscase.ui.camera

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.renvofen.caeuicore.clearTint
import cn.renvofen.caeuicore.dp
import cn.renvofen.caeuicore.formatTime2
import cn.renvofen.caeuicore.pushActivity
import cn.renvofen.caeuicore.setTintColor
import cn.renvofen.caeuicore.snack2
import cn.renvofen.caeuicore.toast
import cn.renvofen.caeuicore.widget.LoadingDialog
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.ActivityControlBinding
import cn.renvofen.qscase.ui.camera.album.CameraAlbumActivity
import cn.renvofen.qscase.ui.camera.preferences.PreferencesActivity

import com.dhao.eventbuslibrary.EventBus
import com.dhao.eventbuslibrary.Subscribe
import com.dhao.eventbuslibrary.meta.EventCenter
import com.google.android.material.tabs.TabLayout
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable

import kotlin.math.abs

import m.mifan.acase.core.Case
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.Chip
import m.mifan.acase.core.WorkMode
import m.mifan.acase.core.WorkState
import m.mifan.acase.icatch.ICatchPlayerListener
import m.mifan.acase.icatch.IcatchLanguageUtils

class ControlActivity : CameraActivity(), ControlViewModel.Event {

    /**
     * Set in onCreate before any other method touches views, so every callback assumes onCreate
     * has already run.
     */
    private lateinit var binding: ActivityControlBinding
    /**
     * Created in onCreate with this activity as its event sink, so the Event callbacks below may
     * fire any time after viewModel.init.
     */
    private lateinit var viewModel: ControlViewModel
    private lateinit var rxPermissions: RxPermissions
    /**
     * Built on first use, on the main thread only, because of LazyThreadSafetyMode.NONE. onDestroy
     * dismisses it, which creates it there if it was never shown.
     */
    private val loadingDialog: LoadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        LoadingDialog(this)
    }

    /**
     * Resource id of the radio button for the active mode, or -1 until onInitWorkMode or
     * onWorkModeChange sets it. The shutter and settings branches of viewClickListener choose
     * their mode value from it.
     */
    private var currentModeButton = -1

    /**
     * The four mode radio buttons that changeCheckedId walks to keep exactly one of them checked
     * by id.
     */
    private val checkGroup = mutableListOf<RadioButton>()
    /**
     * Parallel to the tabs by index: tab.id equals the position in this list. Each Pair is (first,
     * second), and both are parsed to Int when a tab is selected.
     */
    private val modeList = mutableListOf<Pair<String, String>>()


    /**
     * Wires the binding, the view model, the preview player and the zoom controls. Because this
     * activity is also the view model's event sink, view model callbacks can arrive only after
     * binding exists.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        rxPermissions = RxPermissions(this)

        // Registered here and unregistered in onDestroy. Without this, updateWorkModel would never
        // receive mode updates tagged EVENT_MESSAGE_UPDATE_MODEL.
        EventBus.getDefault().register(this)

        // The insertion order does not matter, because changeCheckedId compares each button's view
        // id rather than its position.
        checkGroup.add(binding.rbTakingPictures)
        checkGroup.add(binding.rbTimelapseVideo)
        checkGroup.add(binding.rbTimelapseImage)
        checkGroup.add(binding.rbVideo)

        viewModel = ControlViewModel(this, this)
        viewModel.init(this)
        // Attaches only the back, settings, shutter, album and full-screen listeners. The mode
        // radios get theirs later, in onInitWorkMode.
        viewBind();

        binding.viewPlayer.setChip(Chip.Icatch)
        binding.viewPlayer.setOnPlayerListener(playerListener)
        // The player starts or stops later through onPreviewPlayerEvent. Here it is only given its
        // source URL.
        binding.viewPlayer.setVideoSource(viewModel.rtspPreviewUrl)
        // The seek bar holds zoom rate minus 10, so rate 10 is the minimum. Example: maxZoomRate
        // 40 gives max progress 30. A negative value falls back to 30, which covers rates 10 to
        // 40.
        viewModel.maxZoomRate.observe(this, Observer {
            Log.d("123->", "maxZoomRate=$it")
            if (it >= 0) {
                binding.zoomRateView.setMaxProgress(it - 10)
            } else {
                binding.zoomRateView.setMaxProgress(30)
            }
        })
        // currentZoomRateNum caches the latest rate so the +/- buttons and the seek bar can
        // compare against it without reading the LiveData. Example: rate 25 shows progress 15.
        // Negative rates update the cache but leave the bar alone.
        viewModel.currentZoomRate.observe(this, Observer {
            viewModel.currentZoomRateNum = it
            if (it >= 0) {
                Log.d("123->", "currentZoomRate=$it")
                binding.zoomRateView.setProgress(it - 10)
            }
        })

        binding.viewPlayer.setOnClickListener {
        }
        binding.zoomRateView.setAddViewListener {
            val currentZoomRate = viewModel.currentZoomRateNum
            val maxZoomRate = viewModel.maxZoomRate.value
            // A null max means the limit is unknown, so zooming in is always attempted. Otherwise
            // it stops only when the cached rate equals the max exactly.
            if (maxZoomRate == null || currentZoomRate != maxZoomRate) {
                viewModel.zoomIn()
            } else {
                this.toast(R.string.text_zoom_max)
            }
        }
        binding.zoomRateView.setSubtractViewListener {
            // 10 is the lowest rate, matching the offset of 10 used for the seek bar progress.
            if (viewModel.currentZoomRateNum == 10) {
                this.toast(R.string.text_zoom_min)
            } else {
                viewModel.zoomOut()
            }
        }

        binding.zoomRateView.setSeekBarListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Converts the released bar position back to a rate and sends only the difference.
            // Example: current 25, progress 20 gives target 30 and num 5, so zoomIn(5). Progress 5
            // gives target 15 and num -10, so zoomOut(10). A difference of 0 calls zoomOut(0).
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val target = binding.zoomRateView.getProgress() + 10
                var num = target - viewModel.currentZoomRateNum
                if (num > 0) {
                    viewModel.zoomIn(abs(num))
                } else {
                    viewModel.zoomOut(abs(num))
                }
            }

        })

        // A second ACTION_DOWN within 1000 ms of the last debounced tap is consumed, and the
        // checked radio is reset to currentModeButton so a rejected tap leaves no visible
        // selection. lastClickTime is shared with viewClickListener.
        binding.rgMode.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (isFastClick()) {
                        changeCheckedId(currentModeButton)
                        return true
                    }
                }
                return false
            }
        })

    }

    /**
     * Builds one tab per mode and fills modeList in the same order, so tab.id indexes modeList in
     * onTabSelected.
     */
    override fun initModeStringList(list: List<Pair<String, String>>, currentCustomMode: Int) {
        println("===== initModeStringList=${list}")
        // An empty list falls back to four fixed tabs ordered video, photo, time-lapse video,
        // time-lapse image. Each is stored as (index, "-1"). onInitWorkMode relies on this order
        // when it selects tabs 0 to 3.
        if (list.isEmpty()) {
            modeList.clear()
            for (i in 0..3) {
                val tab = binding.viewTabMode.newTab()
                tab.id = i
                tab.text = when (i) {
                    0 -> this.getString(R.string.text_video)
                    1 -> this.getString(R.string.text_taking_pictures)
                    2 -> this.getString(R.string.text_time_lapse_video)
                    3 -> this.getString(R.string.text_time_lapse_image)
                    else -> ""
                }
                binding.viewTabMode.addTab(tab)
                modeList.add(Pair("$i", "-1"))
            }
        } else {
            modeList.clear()
            modeList.addAll(list)
            for (i in list.indices) {
                val tab = binding.viewTabMode.newTab()
                tab.id = i
                // The label is looked up by the entry's second value, parsed as an index into
                // IcatchLanguageUtils.getLanguageList(). A non-numeric or out-of-range value
                // throws here.
                tab.text =
                    IcatchLanguageUtils.replaceLocaleString(IcatchLanguageUtils.getLanguageList()[list[i].second.toInt()].en)
                binding.viewTabMode.addTab(tab)
            }
        }
        // first throws NoSuchElementException when no entry's second value equals
        // currentCustomMode. With the default list, every second value is -1, so any other mode
        // fails this lookup.
        if (currentCustomMode != -1) {
            val currentModeEntry = modeList.first { it.second.toInt() == currentCustomMode }
            val currentTabIndex = modeList.indexOf(currentModeEntry)
            // Posted so the selection runs after the tabs just added are processed. If the tab
            // listener is not yet attached, this selection does not reach setWorkMode2.
            binding.viewTabMode.post {
                binding.viewTabMode.getTabAt(currentTabIndex)?.select()
            }
        }
    }

    /**
     * Closes the screen as soon as the device connection is reported lost. No further callbacks
     * are handled after the toast.
     */
    override fun onICatchLost() {
        this.toast(R.string.case_ui_core_lost_device)
        finish()
    }

    /**
     * Each selected tab sends both halves of its modeList entry, parsed as Ints, to setWorkMode2.
     * Example: the default tab 2 sends (2, -1).
     */
    private fun initTabListener() {
        binding.viewTabMode.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.setWorkMode2(modeList[tab.id].first.toInt(), modeList[tab.id].second.toInt())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun onRotate(rotate: Int) {
    }

    /**
     * The view model decides when the preview runs. This only forwards the decision to the player
     * view.
     */
    override fun onPreviewPlayerEvent(play: Boolean) {
        if (play) {
            binding.viewPlayer.play()
        } else {
            binding.viewPlayer.stop()
        }
    }

    override fun onRecTimeChange(time: Int, showRed: Boolean) {
        // The "Rec " prefix appears only when showRed is true. Otherwise only the formatted time
        // is shown.
        binding.viewTextRecStatus.text = (if (showRed) "Rec " else "") + formatTime2(time)
    }

    /**
     * The last countdown value received, kept so a repeated positive value can be detected.
     */
    private var preDelayNum = 0

    /**
     * Hides the countdown when the same positive value arrives twice in a row, or when time
     * reaches 0 or below. Example: 3, 2, 1, 1 hides at the second 1. It never makes the view
     * visible; onShowDelayPhoto does that. The text is always updated.
     */
    override fun onDelayTimeChange(time: Int) {
        if (preDelayNum > 0 && preDelayNum == time) {
            binding.viewDelayNum.visibility = GONE
        }
        if (time <= 0) {
            binding.viewDelayNum.visibility = GONE
        }
        preDelayNum = time
        binding.viewDelayNum.text = "$time"
    }

    private fun viewBind() {
        binding.viewButtonBack.setOnClickListener(viewClickListener)
        binding.viewActionSettings.setOnClickListener(viewClickListener)
        binding.viewActionShutter.setOnClickListener(viewClickListener)
        binding.viewActionAlbum.setOnClickListener(viewClickListener)
        binding.viewButtonFullScreen.setOnClickListener(viewClickListener)
    }

    /**
     * -1 means no icon, so the shutter is left as it is. Otherwise the shutter shows capture style
     * only for the capture mode icon.
     */
    private fun updateUIByModeIcon(modeIcon: Int) {
        if (modeIcon == -1) return
        binding.viewActionShutter.setCapture(modeIcon == R.drawable.ic_mode_capture)
    }

    /**
     * Only an error closes the screen. The working flag is not used here.
     */
    override fun onInitFinish(working: Boolean, hasError: Boolean) {
        if (hasError) {
            finish()
        }
    }

    override fun onShowLoading(isShow: Boolean) {
        if (isShow) {
            loadingDialog.show()
        } else {
            loadingDialog.hide()
        }
    }

    override fun onShowMessage(msg: Int) {
        binding.viewPosition.snack2(msg)
    }

    override fun onShowMessage(msg: String) {
        binding.viewPosition.snack2(msg)
    }

    /**
     * Maps the burst setting to a shot count: 2 shows 3, 3 shows 5, 4 shows 10. Any other value
     * gives an empty count, so the text begins with a space before the "shoot" string.
     */
    override fun onShowBurstNumber(show: Boolean, num: Int) {
        binding.viewTextBurstPhotoStatus.visibility = if (show) {
            VISIBLE
        } else {
            GONE
        }
        val shotCount = when (num) {
            2 -> "3"
            3 -> "5"
            4 -> "10"
            else -> ""
        }
        binding.viewTextBurstPhotoStatus.text = "$shotCount ${resources.getString(R.string.pref_res_shoot)}"
    }

    override fun onShowDelayPhoto(show: Boolean, time: Int) {
        binding.viewDelayNum.visibility = if (show) {
            VISIBLE
        } else {
            GONE
        }
        binding.viewDelayNum.text = "$time"
    }

    /**
     * Checks the button whose view id matches and unchecks the other three. An id that matches
     * none, such as -1, unchecks all four.
     */
    private fun changeCheckedId(id: Int) {
        checkGroup.forEach {
            it.isChecked = it.id == id
        }
    }

    /**
     * Maps the camera's initial mode value to a radio button, the shutter style and, for the
     * default four-tab list, the tab at the matching index. Values with no branch change no
     * selection, but the listeners below are still attached.
     */
    override fun onInitWorkMode(mode: WorkState) {
        Log.d("123->", "onInitWorkMode mode=${mode.modeValue}")
        when (mode.modeValue.toInt()) {
            // 1, 42 and 17 all map to video. The voice button shows only when the camera supports
            // it and the screen is not in landscape full screen.
            1, 42 -> {
                changeCheckedId(R.id.rb_video)
                binding.viewActionShutter.setCapture(false)
                binding.viewVoiceRes.visibility =
                    if (viewModel.isSupportVoiceRes && !isFullScreen()) VISIBLE else GONE
                currentModeButton = R.id.rb_video
                // The size check matches the four default tabs (0 video, 1 photo, 2 time-lapse
                // video, 3 time-lapse image), but any four-entry custom list also passes it.
                if (modeList.size == 4) {
                    binding.viewTabMode.post {
                        binding.viewTabMode.getTabAt(0)?.select()
                    }
                }
            }
            // Treated like 8 and 10: the time-lapse video button is checked, tab 2 is selected,
            // and the voice button visibility is left unchanged.
            43 -> {
                Log.d("123->", "mode=ICH_CAM_MODE_TIMELAPSE")
                changeCheckedId(R.id.rb_timelapse_video)
                binding.viewActionShutter.setCapture(false)
                val target = resources.getString(R.string.pref_format)
                currentModeButton = R.id.rb_timelapse_video
                if (modeList.size == 4) {
                    binding.viewTabMode.post {
                        binding.viewTabMode.getTabAt(2)?.select()
                    }
                }
            }
            8, 10 -> {
                changeCheckedId(R.id.rb_timelapse_video)
                binding.viewActionShutter.setCapture(false)
                currentModeButton = R.id.rb_timelapse_video
                if (modeList.size == 4) {
                    binding.viewTabMode.post {
                        binding.viewTabMode.getTabAt(2)?.select()
                    }
                }
            }
            3 -> {
                changeCheckedId(R.id.rb_taking_pictures)
                binding.viewActionShutter.setCapture(true)
                currentModeButton = R.id.rb_taking_pictures
                if (modeList.size == 4) {
                    binding.viewTabMode.post {
                        binding.viewTabMode.getTabAt(1)?.select()
                    }
                }
            }
            17 -> {
                changeCheckedId(R.id.rb_video)
                binding.viewActionShutter.setCapture(false)
                binding.viewVoiceRes.visibility =
                    if (viewModel.isSupportVoiceRes && !isFullScreen()) VISIBLE else GONE
                currentModeButton = R.id.rb_video
                if (modeList.size == 4) {
                    binding.viewTabMode.post {
                        binding.viewTabMode.getTabAt(0)?.select()
                    }
                }
            }
            // 7 and 9 map to time-lapse image, with the shutter in capture style and tab 3.
            7, 9 -> {
                changeCheckedId(R.id.rb_timelapse_image)
                binding.viewActionShutter.setCapture(true)
                currentModeButton = R.id.rb_timelapse_image
                if (modeList.size == 4) {
                    binding.viewTabMode.post {
                        binding.viewTabMode.getTabAt(3)?.select()
                    }
                }
            }
        }
        // Attached here rather than in viewBind, so the mode radios and the voice button ignore
        // taps until the first onInitWorkMode.
        binding.rbTakingPictures.setOnClickListener(viewClickListener)
        binding.rbVideo.setOnClickListener(viewClickListener)
        binding.rbTimelapseVideo.setOnClickListener(viewClickListener)
        binding.rbTimelapseImage.setOnClickListener(viewClickListener)
        binding.viewVoiceRes.setOnClickListener(viewClickListener)

        // The delay lets the tab selections posted above run before the listener exists, so the
        // initial sync does not send setWorkMode2 back to the camera.
        binding.viewTabMode.postDelayed({
            initTabListener()
        }, 100)
    }

    override fun onRecordVoiceStateChange(isEnable: Boolean) {
        // The selected state mirrors the camera's voice setting. The viewVoiceRes click handler
        // reads it to send the opposite value.
        binding.viewVoiceRes.isSelected = isEnable
    }

    /**
     * Applies a confirmed mode change, called by the view model and by updateWorkModel. Every
     * branch ends with changeModeButton(true), which undoes the changeModeButton(false) done when
     * a radio was tapped.
     */
    override fun onWorkModeChange(mode: WorkMode) {
        when (mode.key) {
            1, 17, 42 -> {
                binding.viewActionShutter.setCapture(false)
                changeCheckedId(R.id.rb_video)
                binding.viewActionShutter.isEnabled = true
                binding.viewActionShutter.alpha = 1.0f
                binding.viewVoiceRes.visibility =
                    if (viewModel.isSupportVoiceRes && !isFullScreen()) VISIBLE else GONE
                currentModeButton = R.id.rb_video
                changeModeButton(true)
            }
            8, 10 -> {
                binding.viewActionShutter.setCapture(false)
                changeCheckedId(R.id.rb_timelapse_video)
                binding.viewActionShutter.isEnabled = true
                binding.viewActionShutter.alpha = 1.0f
                binding.viewVoiceRes.visibility = GONE
                currentModeButton = R.id.rb_timelapse_video
                changeModeButton(true)
            }
            3 -> {
                binding.viewActionShutter.setCapture(true)
                changeCheckedId(R.id.rb_taking_pictures)
                binding.viewActionShutter.isEnabled = true
                binding.viewActionShutter.alpha = 1.0f
                binding.viewVoiceRes.visibility = GONE
                currentModeButton = R.id.rb_taking_pictures
                changeModeButton(true)
            }
            7, 9 -> {
                binding.viewActionShutter.setCapture(true)
                changeCheckedId(R.id.rb_timelapse_image)
                binding.viewActionShutter.isEnabled = true
                binding.viewActionShutter.alpha = 1.0f
                binding.viewVoiceRes.visibility = GONE
                currentModeButton = R.id.rb_timelapse_image
                changeModeButton(true)
            }
            else -> {
                changeCheckedId(R.id.rb_video)
                binding.viewActionShutter.setCapture(false)
                binding.viewActionShutter.isEnabled = false
                binding.viewActionShutter.alpha = 0.5f
                binding.viewVoiceRes.visibility =
                    GONE
                currentModeButton = R.id.rb_video
                changeModeButton(true)
            }
        }
    }

    /**
     * 拍照Action执行后禁用一些View的状态
     */
    private fun shutPhotoWorkChange(isWorking: Boolean) {
        Log.d("hyh", "hasdjfgahjsdajksdhn shutPhotoWorkChange")
        // While a photo action runs, settings and album are hidden and the mode radios and tabs
        // are disabled. The album's visibility is what playerListener.onPlaying checks before it
        // re-enables the radios.
        binding.viewActionSettings.visibility = if (isWorking) {
            GONE
        } else {
            VISIBLE
        }
        binding.viewActionAlbum.visibility = if (isWorking) {
            GONE
        } else {
            VISIBLE
        }
        binding.rbTakingPictures.isEnabled = !isWorking
        binding.rbTakingPictures.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }
        binding.rbVideo.isEnabled = !isWorking
        binding.rbVideo.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }
        binding.rbTimelapseImage.isEnabled = !isWorking
        binding.rbTimelapseImage.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }
        binding.rbTimelapseVideo.isEnabled = !isWorking
        binding.rbTimelapseVideo.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }
        // Unlike shutterWorkChange, this also blocks further shutter taps until the matching
        // finish action arrives.
        binding.viewActionShutter.isClickable = !isWorking

        for (i in 0 until binding.viewTabMode.tabCount) {
            println("============  viewTabMode  child i=$i")
            val tab = binding.viewTabMode.getTabAt(i)
            val view = tab?.view
            if (view != null) {
                view.isEnabled = !isWorking
                view.alpha = if (!isWorking) 1.0f else 0.5f
            }
        }
    }

    /**
     * 录像Action执行后禁用一些View的状态
     */
    private fun shutterWorkChange(isWorking: Boolean, canCel: Boolean = true) {
        Log.d("hyh", "hasdjfgahjsdajksdhn shutterWorkChange")
        // The old time is cleared only when recording starts, so the last recorded time stays in
        // the text after it stops, but the view is hidden.
        if (isWorking) {
            binding.viewTextRecStatus.text = ""
        }
        binding.viewTextRecStatus.visibility = if (isWorking) VISIBLE else GONE
        binding.viewActionSettings.visibility = if (isWorking) {
            GONE
        } else {
            VISIBLE
        }
        binding.viewActionAlbum.visibility = if (isWorking) {
            GONE
        } else {
            VISIBLE
        }
        binding.rbTakingPictures.isEnabled = !isWorking
        binding.rbTakingPictures.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }
        binding.rbVideo.isEnabled = !isWorking
        binding.rbVideo.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }
        binding.rbTimelapseImage.isEnabled = !isWorking
        binding.rbTimelapseImage.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }
        binding.rbTimelapseVideo.isEnabled = !isWorking
        binding.rbTimelapseVideo.alpha = if (isWorking) {
            0.5f
        } else {
            1.0f
        }

        // The same enable and alpha change is applied to each tab's own view, because the tabs are
        // a separate selector from the radios.
        for (i in 0 until binding.viewTabMode.tabCount) {
            println("============  viewTabMode  child i=$i")
            val tab = binding.viewTabMode.getTabAt(i)
            val view = tab?.view
            if (view != null) {
                view.isEnabled = !isWorking
                view.alpha = if (!isWorking) 1.0f else 0.5f
            }
        }

        // canCel false disables the back button. onBackPressed then ignores back presses until a
        // later call with the default true.
        binding.viewButtonBack.isEnabled = canCel
        binding.viewButtonBack.alpha = if (!canCel) {
            0.5f
        } else {
            1.0f
        }
    }

    /**
     * The four radios are disabled while a mode change is pending and re-enabled by
     * onWorkModeChange. It does not touch the tabs.
     */
    private fun changeModeButton(canClick: Boolean) {
        binding.rgMode.isClickable = canClick
        binding.rbTakingPictures.isEnabled = canClick
        binding.rbTakingPictures.alpha = if (canClick) {
            1f
        } else {
            0.5f
        }
        binding.rbVideo.isEnabled = canClick
        binding.rbVideo.alpha = if (canClick) {
            1f
        } else {
            0.5f
        }
        binding.rbTimelapseImage.isEnabled = canClick
        binding.rbTimelapseImage.alpha = if (canClick) {
            1f
        } else {
            0.5f
        }
        binding.rbTimelapseVideo.isEnabled = canClick
        binding.rbTimelapseVideo.alpha = if (canClick) {
            1f
        } else {
            0.5f
        }
    }

    /**
     * Failed results change nothing. Successful actions map as follows: 1 and 5 start the
     * recording UI (5 also blocks back); 2, 6 and 9 end it; 7 and 10 start the photo lock; 8 and
     * 11 end it, and 10 and 11 also toggle the long-exposure view.
     */
    override fun onShutterResult(result: Case.ShutterResult) {
        if (!result.success) return
        Log.d(
            "123->",
            "onShutterResult  action=${result.action}  isWorking=${result.work} "
        )
        // Action 3 leaves the shutter's working state unchanged, and action 9 forces it to false
        // below instead of using result.work.
        if (result.action != 3 && result.action != 9) {
            binding.viewActionShutter.setWorking(result.work)
        }
        Log.d("hyh", "safyjdghadasjhdg  ${result.action}")
        when (result.action) {
            1 -> {
                shutterWorkChange(true)
            }

            2 -> {
                shutterWorkChange(false)
            }

            5 -> {
                shutterWorkChange(true, false)
            }

            6 -> {
                shutterWorkChange(false)
            }

            7 -> {
                shutPhotoWorkChange(true)
            }

            8 -> {
                shutPhotoWorkChange(false)
            }

            9 -> {
                binding.viewActionShutter.setWorking(false)
                shutterWorkChange(isWorking = false)
            }

            10 -> {
                binding.viewLongExposure.visibility = VISIBLE
                shutPhotoWorkChange(true)
            }

            11 -> {
                binding.viewLongExposure.visibility = GONE
                shutPhotoWorkChange(false)
            }
        }
    }

    /**
     * One flag enables and dims the settings, shutter and album buttons together.
     */
    private fun actionViwEnable(isEnable: Boolean) {
        binding.viewActionSettings.isEnabled = isEnable
        binding.viewActionSettings.alpha = if (isEnable) 1.0f else 0.5f
        binding.viewActionShutter.isEnabled = isEnable
        binding.viewActionShutter.alpha = if (isEnable) 1.0f else 0.5f
        binding.viewActionAlbum.isEnabled = isEnable
        binding.viewActionAlbum.alpha = if (isEnable) 1.0f else 0.5f
    }

    /**
     * Restores settings, album and tabs after a failed shutter, and sets the shutter state from
     * isWorking. The mode radios keep whatever enabled state they had.
     */
    override fun onFailedShutter(isWorking: Boolean) {
        binding.viewActionShutter.setWorking(isWorking)
        binding.viewActionSettings.visibility = VISIBLE
        binding.viewActionAlbum.visibility = VISIBLE
        for (i in 0 until binding.viewTabMode.tabCount) {
            println("============  viewTabMode  child i=$i")
            val tab = binding.viewTabMode.getTabAt(i)
            val view = tab?.view
            if (view != null) {
                view.isEnabled = true
                view.alpha = 1.0f
            }
        }
    }

    /**
     * Only acts while the shutter is working. It ends the recording UI the same way action 9 does,
     * and the back button is re-enabled through the default canCel.
     */
    override fun onSDCardFull() {
        if (binding.viewActionShutter.isWorking()) {
            binding.viewActionShutter.setWorking(false)
            shutterWorkChange(isWorking = false)
        }
    }

    /**
     * The flag is inverted: isEnable true disables and dims the action buttons, false restores
     * them.
     */
    override fun onShutter(isEnable: Boolean) {
        actionViwEnable(!isEnable)
    }

    override fun onResolutionChange(new: String) {
        binding.viewTextRes.text = new
    }

    /**
     * The image level is set first, then levels 0 to 5 replace the image resource. Levels 3 and 4
     * both use the battery_3 icon, and other values keep the current image.
     */
    override fun onBatteryLevelChange(level: Int) {
        binding.viewIconBattery.setImageLevel(level)
        when (level) {
            0 -> binding.viewIconBattery.setImageResource(R.drawable.top_icon_battery_0)
            1 -> binding.viewIconBattery.setImageResource(R.drawable.top_icon_battery_1)
            2 -> binding.viewIconBattery.setImageResource(R.drawable.top_icon_battery_2)
            3 -> binding.viewIconBattery.setImageResource(R.drawable.top_icon_battery_3)
            4 -> binding.viewIconBattery.setImageResource(R.drawable.top_icon_battery_3)
            5 -> binding.viewIconBattery.setImageResource(R.drawable.top_icon_battery_5)
        }
    }

    /**
     * Reads the requested orientation, not the current configuration. The full-screen button
     * requests SENSOR_LANDSCAPE, which is one of the four landscape values counted here.
     */
    fun isFullScreen(): Boolean {
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Recomputes the full-screen layout whenever an orientation change is delivered here, with
     * landscape as full screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }


    /**
     * Switches the window and layout between immersive landscape and the normal portrait screen,
     * then sets the preview rotation from the active case.
     */
    private fun setFullScreen(isFullScreen: Boolean) {
        binding.viewTextRes.visibility = if (isFullScreen) GONE else VISIBLE
        binding.viewIconBattery.visibility = if (isFullScreen) GONE else VISIBLE
        binding.viewTopPadding.visibility = if (isFullScreen) GONE else VISIBLE
        binding.viewButtonBack.visibility = if (isFullScreen) GONE else VISIBLE
        binding.viewTitle.visibility = if (isFullScreen) GONE else VISIBLE
        // In portrait, the voice button shows for video or time-lapse video when supported. This
        // differs from onInitWorkMode, which shows it only for video.
        binding.viewVoiceRes.visibility =
            if (!isFullScreen && (binding.rbTimelapseVideo.isChecked || binding.rbVideo.isChecked)
                && viewModel.isSupportVoiceRes
            ) VISIBLE else GONE
        binding.viewButtonFullScreen.isSelected = isFullScreen
        binding.viewTabMode.visibility = if (isFullScreen) {
            GONE
        } else {
            VISIBLE
        }
        if (isFullScreen) {
            binding.viewButtonFullScreen.setTintColor(R.color.text_color_black)
        } else {
            binding.viewButtonFullScreen.clearTint()
        }
        // Reset to white first, so only the landscape branch below with rotation 90 or 270 turns
        // the text black.
        binding.viewTextRecStatus.setTextColor(resources.getColor(R.color.text_color_white))

        //调整播放器
        val layoutParams: ConstraintLayout.LayoutParams =
            binding.viewPlayer.layoutParams as ConstraintLayout.LayoutParams
        if (isFullScreen) {
            val lp = window.attributes
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // Zero width and height with all four parent constraints make the player fill the
            // screen. The ratio is cleared so it does not limit the size.
            layoutParams.width = 0
            layoutParams.height = 0
            layoutParams.topToTop = ConstraintSet.PARENT_ID
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
            layoutParams.startToStart = ConstraintSet.PARENT_ID
            layoutParams.endToEnd = ConstraintSet.PARENT_ID
            layoutParams.dimensionRatio = ""

            val textStatusLP =
                binding.viewTextRecStatus.layoutParams as ConstraintLayout.LayoutParams
            textStatusLP.marginStart = dp(10)
            textStatusLP.topMargin = dp(10)
            binding.viewTextRecStatus.layoutParams = textStatusLP
            if (CaseManager.activeCase.getRotate() == 90 || CaseManager.activeCase.getRotate() == 270) {
                binding.viewTextRecStatus.setTextColor(resources.getColor(R.color.text_color_black))
            }
        } else {
            val lp = window.attributes
            lp.flags = lp.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = lp
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            // In portrait, the player spans the width and ends at guideline2. With the ratio
            // "H,16:9", ConstraintLayout derives the height from the width. Example: a 1080 px
            // width gives about 607 px.
            layoutParams.height = 0
            layoutParams.width = 0
            layoutParams.startToStart = ConstraintSet.PARENT_ID
            layoutParams.endToEnd = ConstraintSet.PARENT_ID
            layoutParams.topToTop = ConstraintSet.UNSET
            layoutParams.bottomToBottom = R.id.guideline2
            layoutParams.dimensionRatio = currentPlayerRatio
        }
        binding.viewPlayer.layoutParams = layoutParams

        // 竖屏时按旋转角度调整播放器和录制状态的位置
        if (!isFullScreen) {
            println("===============  rotateAndResize  widthPixels=${resources.displayMetrics.widthPixels}")
            val textStatusLP =
                binding.viewTextRecStatus.layoutParams as ConstraintLayout.LayoutParams
            // Rotation 90 or 270 overrides the portrait layout to fill the parent and moves the
            // status text 80 dp down. 0 and 180 reapply the guideline layout. Other values keep
            // the layout set just above.
            when (CaseManager.activeCase.getRotate()) {
                90, 270 -> {
                    layoutParams.height = 0
                    layoutParams.width = 0
                    layoutParams.topToTop = ConstraintSet.PARENT_ID
                    layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                    layoutParams.startToStart = ConstraintSet.PARENT_ID
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID
                    layoutParams.dimensionRatio = ""
                    textStatusLP.marginStart = dp(10)
                    textStatusLP.topMargin = dp(80)
                }

                0, 180 -> {
                    layoutParams.height = 0
                    layoutParams.width = 0
                    layoutParams.topToTop = ConstraintSet.UNSET
                    layoutParams.bottomToBottom = R.id.guideline2
                    layoutParams.startToStart = ConstraintSet.PARENT_ID
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID
                    layoutParams.dimensionRatio = currentPlayerRatio
                    textStatusLP.marginStart = dp(10)
                    textStatusLP.topMargin = dp(10)
                }
            }
            binding.viewPlayer.layoutParams = layoutParams
            binding.viewTextRecStatus.layoutParams = textStatusLP
        }

        // Runs for both orientations, after the layout params are set, so the player rotates
        // within its final bounds.
        binding.viewPlayer.setRotate(CaseManager.activeCase.getRotate().toFloat(), isFullScreen)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is gone before the activity is
        // torn down.
        loadingDialog.dismiss()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives mode updates posted with EVENT_MESSAGE_UPDATE_MODEL and handles them exactly like a
     * view model onWorkModeChange.
     */
    @Subscribe(tag = EVENT_MESSAGE_UPDATE_MODEL)
    fun updateWorkModel(workModeData: EventCenter<WorkMode>) {
        onWorkModeChange(workModeData.data)
    }

    private var lastClickTime: Long = 0L
    /**
     * Returns true when called within intervalTime ms of the previous call. lastClickTime is
     * updated even on a rejected tap, so taps at 0, 800 and 1600 ms are all rejected after the
     * first, because each gap is under 1000 ms.
     */
    private fun isFastClick(intervalTime: Int = 1000): Boolean {
        var flag = false
        val curClickTime = System.currentTimeMillis()
        if ((curClickTime - lastClickTime) < intervalTime) {
            flag = true
        }
        lastClickTime = curClickTime
        return flag
    }

    /**
     * A ConstraintLayout ratio string: "H," means the height is computed from the width at 16:9.
     * It is reapplied whenever the portrait layout is restored.
     */
    private var currentPlayerRatio = "H,16:9"
    private val playerListener = object : ICatchPlayerListener {
        // The mode radios are locked while the stream starts, so no mode change is sent before the
        // preview is running.
        @SuppressLint("ResourceAsColor")
        override fun onPlayStart() {
            binding.rbTakingPictures.isEnabled = false
            binding.rbTakingPictures.alpha = 0.5f
            binding.rbVideo.isEnabled = false
            binding.rbVideo.alpha = 0.5f
            binding.rbTimelapseImage.isEnabled = false
            binding.rbTimelapseImage.alpha = 0.5f
            binding.rbTimelapseVideo.isEnabled = false
            binding.rbTimelapseVideo.alpha = 0.5f
        }

        // The radios are unlocked only if the album button is visible. The capture and recording
        // paths hide it, so a preview restart during a capture does not re-enable mode changes.
        @SuppressLint("ResourceAsColor")
        override fun onPlaying(width: Int, height: Int) {
            if (binding.viewActionAlbum.visibility == VISIBLE) {
                binding.rbTakingPictures.isEnabled = true
                binding.rbTakingPictures.alpha = 1.0f
                binding.rbVideo.isEnabled = true
                binding.rbVideo.alpha = 1.0f
                binding.rbTimelapseImage.isEnabled = true
                binding.rbTimelapseImage.alpha = 1.0f
                binding.rbTimelapseVideo.isEnabled = true
                binding.rbTimelapseVideo.alpha = 1.0f
            }
            // In portrait with a valid frame size, rotation 0 or 180 sizes the player to the
            // parent width and the video's aspect. Example: parent 1080 and video 1920x1080 give
            // height 1080*1080/1920 = 607 with integer division.
            if (width > 0 && height > 0 && !isFullScreen()) {
                val parentWidth = binding.controlParent.measuredWidth
                val parentHeight = binding.controlParent.measuredHeight
                val layoutParams =
                    binding.viewPlayer.layoutParams as ConstraintLayout.LayoutParams
                val textStatusLP =
                    binding.viewTextRecStatus.layoutParams as ConstraintLayout.LayoutParams
                when (CaseManager.activeCase.getRotate()) {
                    90, 270 -> {
                        layoutParams.width = 0
                        layoutParams.height = 0
                        layoutParams.topToTop = ConstraintSet.PARENT_ID
                        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                        layoutParams.startToStart = ConstraintSet.PARENT_ID
                        layoutParams.endToEnd = ConstraintSet.PARENT_ID
                        layoutParams.dimensionRatio = ""
                        textStatusLP.marginStart = dp(10)
                        textStatusLP.topMargin = dp(80)
                    }

                    0, 180 -> {
                        layoutParams.width = parentWidth
                        layoutParams.height = parentWidth * height / width
                        layoutParams.topToTop = ConstraintSet.UNSET
                        layoutParams.bottomToBottom = R.id.guideline2
                        layoutParams.startToStart = ConstraintSet.UNSET
                        layoutParams.endToEnd = ConstraintSet.UNSET
                        layoutParams.dimensionRatio = ""
                        textStatusLP.marginStart = dp(10)
                        textStatusLP.topMargin = dp(10)
                    }
                }
                println("========  lp.width=${layoutParams.width}  lp.height=${layoutParams.height} ")
                binding.viewPlayer.layoutParams = layoutParams
                binding.viewTextRecStatus.layoutParams = textStatusLP
                binding.viewPlayer.setRotate(CaseManager.activeCase.getRotate().toFloat(), isFullScreen())
            }
        }

        // Unlocks the radios after a failed start, so the user is not left unable to change mode.
        @SuppressLint("ResourceAsColor")
        override fun onPlayError() {
            binding.rbTakingPictures.isEnabled = true
            binding.rbTakingPictures.alpha = 1.0f
            binding.rbVideo.isEnabled = true
            binding.rbVideo.alpha = 1.0f
            binding.rbTimelapseImage.isEnabled = true
            binding.rbTimelapseImage.alpha = 1.0f
            binding.rbTimelapseVideo.isEnabled = true
            binding.rbTimelapseVideo.alpha = 1.0f
        }

        override fun onStop() {
        }
    }

    /**
     * Back in the landscape requested by the full-screen button returns to portrait instead of
     * leaving. While shutterWorkChange has disabled the back button, back does nothing.
     */
    override fun onBackPressed() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            return
        } else if (!binding.viewButtonBack.isEnabled) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Shared by all buttons. A tap within 1000 ms of the previous debounced tap is dropped, and
     * the radio selection is reset to currentModeButton.
     */
    private val viewClickListener = View.OnClickListener {
        if (isFastClick()) {
            changeCheckedId(currentModeButton)
            return@OnClickListener
        }
        when (it.id) {
            R.id.viewButtonBack -> onBackPressed()
            R.id.viewActionSettings -> {
                // The settings screen receives the active mode value in the "currentMode" extra.
                // With no known mode (-1), 42 is sent.
                val currentMode = when (currentModeButton) {
                    R.id.rb_video -> 42
                    R.id.rb_taking_pictures -> 3
                    R.id.rb_timelapse_image -> 7
                    R.id.rb_timelapse_video -> 8
                    else -> 42
                }
                startActivity(
                    Intent(
                        this, PreferencesActivity::class.java
                    ).apply { putExtra("currentMode", currentMode) })
            }

            // Settings, album and tabs are hidden or disabled before the command is sent. The
            // shutter result callbacks or onFailedShutter restore them.
            R.id.viewActionShutter -> {
                binding.viewActionSettings.visibility = GONE
                binding.viewActionAlbum.visibility = GONE
                for (i in 0 until binding.viewTabMode.tabCount) {
                    println("============  viewTabMode  child i=$i")
                    val tab = binding.viewTabMode.getTabAt(i)
                    val view = tab?.view
                    if (view != null) {
                        view.isEnabled = false
                        view.alpha = 0.5f
                    }
                }
                when (currentModeButton) {
                    R.id.rb_taking_pictures -> {
                        // Each mode sends its WorkMode, a start flag that is the opposite of the
                        // shutter's current working state, and the shutter's capture style. If
                        // currentModeButton matches no radio, no command is sent.
                        viewModel.shutter(
                            WorkMode(
                                3, "3"
                            ), !binding.viewActionShutter.isWorking(), binding.viewActionShutter.isCapture
                        )
                    }

                    R.id.rb_video -> {
                        viewModel.shutter(
                            WorkMode(
                                42, "42"
                            ), !binding.viewActionShutter.isWorking(), binding.viewActionShutter.isCapture
                        )
                    }

                    R.id.rb_timelapse_video -> {
                        viewModel.shutter(
                            WorkMode(
                                8,
                                "8"
                            ), !binding.viewActionShutter.isWorking(), binding.viewActionShutter.isCapture
                        )
                    }

                    R.id.rb_timelapse_image -> {
                        viewModel.shutter(
                            WorkMode(
                                7, "7"
                            ), !binding.viewActionShutter.isWorking(), binding.viewActionShutter.isCapture
                        )
                    }
                }
            }

            R.id.viewActionAlbum -> pushActivity(CameraAlbumActivity::class.java)
            R.id.rb_taking_pictures -> {
                // Tapping the active mode does nothing. Otherwise the radios stay disabled until
                // onWorkModeChange confirms the new mode.
                if (currentModeButton != -1 && currentModeButton == R.id.rb_taking_pictures) {
                    return@OnClickListener
                }
                changeModeButton(false)
                viewModel.setWorkMode(
                    WorkMode(
                        3, "3"
                    )
                )
            }

            R.id.rb_video -> {
                if (currentModeButton != -1 && currentModeButton == R.id.rb_video) {
                    return@OnClickListener
                }
                changeModeButton(false)
                viewModel.setWorkMode(
                    WorkMode(
                        42, "42"
                    )
                )
            }

            R.id.rb_timelapse_video -> {
                if (currentModeButton != -1 && currentModeButton == R.id.rb_timelapse_video) {
                    return@OnClickListener
                }
                changeModeButton(false)
                viewModel.setWorkMode(
                    WorkMode(
                        8, "8"
                    )
                )
            }

            R.id.rb_timelapse_image -> {
                if (currentModeButton != -1 && currentModeButton == R.id.rb_timelapse_image) {
                    return@OnClickListener
                }
                changeModeButton(false)
                viewModel.setWorkMode(
                    WorkMode(
                        7, "7"
                    )
                )
            }

            R.id.viewVoiceRes -> {
                // Sends the opposite of the current selected state. The button's look changes only
                // when onRecordVoiceStateChange reports back.
                viewModel.setRecordVoiceState(!it.isSelected)
            }

            R.id.viewButtonFullScreen -> {
                println(" ============>  requestedOrientation=${requestedOrientation}")
//                false: 竖屏
                it.isSelected = !it.isSelected
                requestedOrientation = if (it.isSelected) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
            }
        }
    }

    /**
     * 打开应用详情设置页
     */
    private fun goToSystemPermissionUi() {
        // NEW_TASK starts the settings page in its own task. The package Uri opens the details
        // page for this app.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    private fun hasPermissions(): Boolean {
        // On API 33 and later the three media read permissions are checked. Earlier versions check
        // write and read external storage.
        val permissionNeeded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        val requestPermission = mutableListOf<String>()

        for (permission in permissionNeeded) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermission.add(permission)
            }
        }
        // On API 23 to 32, read-storage alone counts as enough, even if write-storage was not
        // granted.
        val isPermission23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        return requestPermission.isEmpty() || isPermission23
    }

    /**
     * Requests the needed permissions as one combined result. A denial with a rationale offers to
     * ask again; a denial without one sends the user to the app settings page.
     */
    private fun checkPermissions() {
        var callback: Observable<Permission>
        val permissionNeeded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // requestEachCombined emits one Permission for the whole set, so the subscriber below sees
        // a single granted or denied outcome.
        callback = rxPermissions.requestEachCombined(*permissionNeeded)

        callback.subscribe { permission: Permission ->
            if (!permission.granted) {
                if (permission.shouldShowRequestPermissionRationale) {
                    //没有授权，且拒绝后会弹出提示框，弹出自定义提示
                    AlertDialog.Builder(this).apply {
                        setTitle(R.string.be_careful)
                        // The storage wording is used only when the reported name equals the
                        // write-storage permission. Any other name gets the generic wording.
                        setMessage(
                            resources.getString(R.string.please_open) + (if (permission.name == android.Manifest.permission.WRITE_EXTERNAL_STORAGE) resources.getString(
                                R.string.storage_permission
                            ) else resources.getString(R.string.permission)) + resources.getString(R.string.without_permission_no_work)
                        )
                        setPositiveButton(R.string.agree) { di, _ ->
                            di.dismiss()
                            // Agreeing starts the full request again, which can show this dialog
                            // again if the user denies again.
                            checkPermissions()
                        }
                        setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    }.show()
                } else {
                    AlertDialog.Builder(this).apply {
                        setTitle(R.string.be_careful)
                        setMessage(
                            resources.getString(R.string.please_open) + (if (permission.name == android.Manifest.permission.WRITE_EXTERNAL_STORAGE) resources.getString(
                                R.string.storage_permission
                            ) else resources.getString(R.string.permission)) + resources.getString(R.string.without_permission_no_work)
                        )
                        setPositiveButton(R.string.agree) { di, _ ->
                            di.dismiss()
                            goToSystemPermissionUi()
                        }
                        setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                    }.show()
                }
            }
        }
    }

    companion object {
        const val EVENT_MESSAGE_UPDATE_MODEL = 1
    }
}
