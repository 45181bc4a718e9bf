/*
 * Implements every member of Case without reaching any device or network, so code that holds a
 * Case can still run while no camera is connected. Each answer follows a fixed convention:
 * Result(false, -1) for actions, -1 for numeric reads, null for nullable lookups such as connectTo
 * and the work-state reads, false for boolean commands and checks, and empty strings, lists, maps
 * or arrays elsewhere. No member keeps state, so calls may come in any order and any number of
 * times.
 */
package m.mifan.acase.core

import android.content.Context
import m.mifan.acase.core.preferences.Preference
import m.mifan.acase.player.HisiPlayerDelegate

/** The case while no camera is connected: every call answers "nothing / failed". */
class EmptyCase : Case() {
    /**
     * A fixed value that needs no connection, unlike the reads below, which all answer with
     * failure values.
     */
    override val chip: Chip = Chip.None
    /**
     * Both preview URLs are empty strings rather than null, as the non-null return types require.
     */
    override fun getRtspPreviewUrl(): String = ""
    override fun getVideoPreviewUrl(): String = ""
    override suspend fun getPropertyStringValueSync(id: Int): String = ""
    override suspend fun getPropertyStringValuesSync(id: Int): List<String> = emptyList()
    /**
     * A WorkMode with id -1 is returned because the type is not nullable; the -1 matches the
     * numeric reads below.
     */
    override suspend fun getWorkModelByNet(): WorkMode = WorkMode(-1, "")
    /**
     * Empty, so any loop over the available work modes runs zero times.
     */
    override val workModeList: Array<WorkMode> = arrayOf()
    /**
     * null is the failed-connection answer, and refreshDeviceWorkState and getDeviceWorkState
     * answer null the same way.
     */
    override suspend fun connectTo(): DeviceInfo? = null
    override suspend fun refreshDeviceWorkState(): WorkState? = null
    override suspend fun formatSDCard(): Result = Result(false, -1)
    /**
     * There is nothing to free, because this class opens no connection or player.
     */
    override fun release() {}
    override suspend fun getBatteryInfo(): BatteryInfo = BatteryInfo(-1)
    override suspend fun getBatteryStatus(): Int = -1
    /**
     * The work flag is ignored here and in timeLapse and record: both starting and stopping report
     * false.
     */
    override suspend fun capture(mode: WorkMode, work: Boolean): Boolean = false
    override suspend fun timeLapse(mode: WorkMode, work: Boolean): Boolean = false
    override suspend fun record(mode: WorkMode, work: Boolean): Boolean = false
    override suspend fun zoomOut(): Boolean = false
    override suspend fun zoomIn(): Boolean = false
    override fun isResolutionParameter(name: String): Boolean = false
    override fun isPhotoMode(mode: String): Boolean = false
    override suspend fun setParameterValue(name: String, value: String): Result = Result(false, -1)
    override suspend fun setParameterValue(mode: String, name: String, value: String): Result = Result(false, -1)
    override suspend fun setParameterValueById(id: Int, value: String): Result = Result(false, -1)
    override suspend fun setWifiName(name: String): Result = Result(false, -1)
    override suspend fun setWifiPassword(password: String): Result = Result(false, -1)
    override suspend fun setWifiInfo(name: String, password: String): Result = Result(false, -1)
    override suspend fun getParameterList(mode: String, context: Context): List<Preference> = emptyList()
    override suspend fun getParameterValues(mode: String): Map<String, String> = emptyMap()
    /**
     * Returns a HisiPlayerDelegate object instead of a failure value, so the result can still be
     * handed to LiveViewPlayer as a delegate.
     */
    override fun createPlayerDelegate(): LiveViewPlayer.Delegate = HisiPlayerDelegate("")
    override suspend fun getGeneralParameterList(mode: String): List<Parameter> = emptyList()
    override suspend fun getProfessionParameterList(mode: String): List<Parameter> = emptyList()
    override suspend fun reset(): Result = Result(false, -1)
    override suspend fun getDeviceWorkState(): WorkState? = null
    override suspend fun setWorkMode(mode: WorkMode): Result = Result(false, -1)
    override suspend fun getResolution(mode: String): String? = null
    override suspend fun setLightFrequency(type: Int): Result = Result(false, -1)
    override suspend fun getCurrentZoomRatio(): Int = -1
    override suspend fun getMaxZoomRatio(): Int = -1
    override suspend fun setTimeLapseDuration(type: Int): Result = Result(false, -1)
    override suspend fun setTimeLapseInterval(type: Int): Result = Result(false, -1)
    override suspend fun setTimeLapseIntervalDefault(): Result = Result(false, -1)
    override suspend fun setBurstNumber(num: Int): Result = Result(false, -1)
    override suspend fun getBurstNumber(): Int = -1
    override suspend fun getCaptureDelayNumber(): Int = -1
    override suspend fun setWhiteBalance(type: Int): Result = Result(false, -1)
    override suspend fun setSlowMotion(captureDelay: Int, value: Int, second: Int): Result = Result(false, -1)
    override suspend fun getMediaFiles(type: Int, page: Int): List<Media> = emptyList()
    override suspend fun getCurrentTimeLapseDuration(): Int = -1
    override suspend fun getCurrentTimeLapseInterval(): Int = -1
    override suspend fun getRemainRecordingTime(): Int = -1
    override suspend fun deleteMediaFile(path: String): Boolean = false
    /**
     * Returns an empty map, not one entry per path, so a caller that looks up a path gets null
     * rather than false.
     */
    override suspend fun deleteMediaFiles(paths: List<String>): Map<String, Boolean> = emptyMap()
    /**
     * Not suspend, so it can be called outside a coroutine; it always reports no card.
     */
    override fun checkSdcard(): Boolean = false
    override suspend fun getCurrentCameraMode(): Int = -1
    override suspend fun setRecordVoiceState(state: Boolean): Boolean = false
    override suspend fun getRecordVoiceState(): Result = Result(false, -1)
    override suspend fun isSupportVoiceRes(): Boolean = false
    override suspend fun setDateStamp(type: Int): Result = Result(false, -1)
    override suspend fun syncTime(): Result = Result(false, -1)
}
