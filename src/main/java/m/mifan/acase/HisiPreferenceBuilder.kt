/*
 * Builds the settings screen for a camera reached through IcatchProtocol by turning two sources
 * into Preference objects: a menu map of language-list indices, and a raw JSON resource holding a
 * "preferences" array. Each JSON item is sent through toPreferences by its "ui" kind. Most kinds
 * query the protocol synchronously for the current value and the supported options, and return
 * EmptyPreference to hide a setting the camera cannot report. The constructor's mode decides
 * whether image or video settings apply, and hasSdcard decides whether card sizes or a no-card
 * text are shown. supportResolutionMap turns raw camera resolution values into the strings used as
 * list values.
 */
package m.mifan.acase

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import java.io.InputStreamReader
import java.math.BigDecimal
import java.math.RoundingMode
import m.mifan.acase.core.preferences.DialogPreference
import m.mifan.acase.core.preferences.EmptyPreference
import m.mifan.acase.core.preferences.Entry
import m.mifan.acase.core.preferences.HeaderPreference
import m.mifan.acase.core.preferences.InputPreferences
import m.mifan.acase.core.preferences.ListPreference
import m.mifan.acase.core.preferences.Preference
import m.mifan.acase.core.preferences.PreferenceBuilder
import m.mifan.acase.core.preferences.ResetPreference
import m.mifan.acase.core.preferences.SDCardPreference
import m.mifan.acase.core.preferences.SwitchPreference
import m.mifan.acase.icatch.BURST_PHOTO
import m.mifan.acase.icatch.CAPTURE_ISO
import m.mifan.acase.icatch.CAR_MODE
import m.mifan.acase.icatch.DELAYED_PHOTO
import m.mifan.acase.icatch.EXPOSURE_COMPENSATION
import m.mifan.acase.icatch.FAST_MOTION_MOVIE
import m.mifan.acase.icatch.IMAGE_BEAUTIFY
import m.mifan.acase.icatch.IMAGE_FLIP
import m.mifan.acase.icatch.IMAGE_QUALITY
import m.mifan.acase.icatch.IMAGE_SHARPNESS
import m.mifan.acase.icatch.IMAGE_SIZE
import m.mifan.acase.icatch.IMAGE_STABILIZATION
import m.mifan.acase.icatch.IcatchLanguageUtils
import m.mifan.acase.icatch.IcatchLanguageUtils.replaceLocaleString
import m.mifan.acase.icatch.IcatchProtocol
import m.mifan.acase.icatch.LONG_EXPOSURE
import m.mifan.acase.icatch.METERING_MODE
import m.mifan.acase.icatch.MOTION_DETECT
import m.mifan.acase.icatch.NEW_SLOW_MOTION
import m.mifan.acase.icatch.POWER_ON_AUTO_RECORD
import m.mifan.acase.icatch.SCREEN_SAVER
import m.mifan.acase.icatch.SET_DEFAULT
import m.mifan.acase.icatch.SLOW_MOTION
import m.mifan.acase.icatch.TIME_LAPSE_DURATION
import m.mifan.acase.icatch.TIME_LAPSE_INTERVAL
import m.mifan.acase.icatch.VIDEO_FILE_LENGTH
import m.mifan.acase.icatch.VIDEO_FLIP
import m.mifan.acase.icatch.VIDEO_QUALITY
import m.mifan.acase.icatch.VIDEO_SIZE
import org.json.JSONObject

/**
 * mode is compared against 3, 7 and 9, which select image size instead of video size and hide
 * video flip. mapValues feeds switches and generic lists that have no camera property.
 */
class HisiPreferenceBuilder(
    private val mode: Int,
    private val hasSdcard: Boolean,
    context: Context,
    mapValues: Map<String, String>,
    private val protocol: IcatchProtocol,
    supportResolutionMap: HashMap<String, String>,
) : PreferenceBuilder(context, mapValues) {

    /**
     * Keys are raw camera strings. They are matched against the camera's current video size and
     * its option strings, and the mapped string becomes the entry value.
     */
    val supportResolutionMap: HashMap<String, String>  =  supportResolutionMap

    /**
     * Menu-map entries come first, in the HashMap's key order, followed by the JSON items in array
     * order. An unreadable raw resource or a JSON root without a "preferences" array returns an
     * empty list, without the menu entries. Unparsable JSON returns only the menu entries.
     */
    fun loadForMenuMap(menuMap: HashMap<Int, List<String>>, id: Int) : List<Preference> {

        val list = mutableListOf<Preference>();
        for (key in 0 until menuMap.keys.size) {
            val cmd = menuMap.keys.toList()[key];
            menuMap[cmd]?.let {
                // Index 0 of each value list is a position in
                // IcatchLanguageUtils.getLanguageList() and must parse as an Int inside that list,
                // or this throws. Index 1 is the current value.
                val title =  it[0];
                val value =  it[1];
                println("======= toPreferences  cmd=${cmd.toString()}  title=${replaceLocaleString(IcatchLanguageUtils.getLanguageList()[title.toInt()].en)}  value=$value");
                val ui = "UIList"
                // Every menu entry is built as "UIList", so each one becomes a ListPreference
                // titled from the language list. baseSet then attaches the command id as the key.
                val preference = toPreferences1(ui, cmd.toString(), replaceLocaleString(IcatchLanguageUtils.getLanguageList()[title.toInt()].en) , value, it, JSONObject()).baseSet(cmd.toString() , replaceLocaleString(IcatchLanguageUtils.getLanguageList()[title.toInt()].en))
                if (preference !is EmptyPreference) {
                    list.add(preference)
                }
            }
        }

        // The returns inside this run block leave loadForMenuMap itself, not just the block.
        val json = run {
            var reader: InputStreamReader? = null
            val string = try {
                // openRawResource throws when id is not a raw resource, and that lands in the
                // catch below.
                reader = context.resources.openRawResource(id).reader()
                reader.readText()
            } catch (err: Exception) {
                return emptyList()
            } finally {
                // The finally block runs on the early return too, so the reader is closed on both
                // paths.
                try {
                    reader?.close()
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            }
            try {
                JSONObject(string)
            } catch (err: Exception) {
                return list
            }
        }
        // optJSONArray gives null both when the key is missing and when it is not an array.
        val item = json.optJSONArray("preferences") ?: return emptyList()

        for (index in 0 until item.length()) {
            val jsonItem = item.optJSONObject(index) ?: continue
            // A missing "disable" reads as false, so items are shown unless they say otherwise.
            if (jsonItem.optBoolean("disable")) {
                // 跳过不需要显示的设置
                continue
            }
            // Missing keys read as empty strings. An empty "ui" falls to the else branch of
            // toPreferences and yields a plain Preference, which is still added.
            val ui = jsonItem.optString("ui") ?: ""
            val cmd = jsonItem.optString("cmd") ?: ""
            val title = jsonItem.optString("strRes") ?: ""
            val replaceTitle = getTran(title)
            // Absent keys give "". The value only matters for switches without a camera property
            // and for lists in toPreferences' default branch.
            val value = mapValues[cmd] ?: ""

            val preference = toPreferences(ui, cmd, replaceTitle,value, jsonItem).baseSet(cmd , replaceTitle)
            if (preference is EmptyPreference) {
                continue
            }
            list.add(preference)
        }
        return list
    }

    /**
     * Serves menu-map entries. Only UIList differs from toPreferences. For example, valueItems
     * ["12","1","x","40","41"] skips the first three, builds entries named from language positions
     * 40 and 41 with values "40" and "41", and selects "1".
     */
    fun toPreferences1(ui: String, cmd: String, title: String, value: String, valueItems: List<String>, jsonItem: JSONObject) : Preference {

        when(ui) {
            "UIList" -> {

                // the first three items are not selectable values
                val items = valueItems.subList(3, valueItems.size)
                val entry = Array<Entry>(items.size) {
                    // Each option must be a numeric language-list index, or toInt or the list
                    // lookup throws.
                    Entry(replaceLocaleString(IcatchLanguageUtils.getLanguageList()[items[it].toInt()].en), items[it])
                }
                return ListPreference(title, entry, value)
            }

            "UIText" -> {
                // Commands without a branch here, such as sdcard_check, keep a Preference with no
                // summary.
                val preference = Preference()
                when(cmd) {
                    "sdcard_check" -> {
                    }
                    "fw_version" -> {
                        preference.summary = protocol.getFwVersion()
                    }
                    "sdcard_size" -> {
                        preference.summary = if (hasSdcard) {
                            // With a card, the camera's free-space number is formatted as M or G.
                            // Without a card, the no-card text is shown instead.
                            formatSDCardSize(protocol.getFreeSpaceInImages().toString())
                        } else {
                            getNoCardString()
                        }
                    }
                    "sdcard_free_size" -> {
                        preference.summary = if (!hasSdcard) {
                            getNoCardString()
                        } else {
                            formatSDCardSize(protocol.getFreeSpaceInImages().toString())
                        }
                    }
                    "app_version" -> {

                        preference.summary = getAppVersion(context)
                    }
                }
                // The key and title are set here, and loadForMenuMap calls baseSet again with the
                // same values.
                preference.baseSet(cmd, title)
                return preference
            }
            "UISDFormat" -> {
                return SDCardPreference(
                    title, context.resources.getString(R.string.text_format_card), "")

            }
            "UIAction" -> {
                return DialogPreference(
                    "", title, ""
                )

            }
            "UIInput" -> {
                // Only the Wi-Fi name and password have a source. Any other command, or an empty
                // reply from the camera, hides the field.
                val text = when (cmd) {

                    "wifi_password" -> {
                        getWifiPassword()

                    }
                    "wifi_name" -> {
                        getWifiSSIDNet()
                    }
                    else -> ""
                }

                if (text.isEmpty()) {
                    return EmptyPreference()
                }
                val preference = InputPreferences(
                    title, cmd,
                    text,
                )
                // From loadForMenuMap this jsonItem is an empty JSONObject, so config gets no
                // keys.
                preference.config(jsonItem)
                return preference
            }

            "UIReset" -> {
                // 功能未支持
                if (!protocol.isSupport(SET_DEFAULT)) {
                    // The reset entry appears only when the camera lists SET_DEFAULT among its
                    // supported properties.
                    return EmptyPreference()
                }

                return ResetPreference(
                    title, "", ""
                )
            }

            "UIHeader" -> {
                return HeaderPreference(
                    title
                )
            }
            else -> {
                // An unknown ui kind gives a plain Preference, not an EmptyPreference, so callers
                // keep it.
                return Preference()
            }
        }
    }

    /**
     * Serves the JSON items. Camera-backed lists read their value and options from the protocol,
     * and -1, "-1" or an empty result hides the setting.
     */
    override fun toPreferences(ui: String, cmd: String, title: String, value: String, jsonItem: JSONObject): Preference {

        when(ui) {
            "UISwitch" -> {
                // The pair's first and second values are handed to SwitchPreference unchanged.
                val prArray = parseSwitch(jsonItem)
                // -1 marks a switch with no camera property. Its state then comes from mapValues,
                // where "1" means on.
                var commandid = -1;
                when (cmd) {
                    "video_flip" -> commandid = VIDEO_FLIP
                    "image_flip" -> commandid = IMAGE_FLIP
                    "motion_detecting" -> commandid = MOTION_DETECT
                    "driving_mode" -> commandid = CAR_MODE
                    "slow_motion" -> commandid = SLOW_MOTION
                    "image_stabilization" -> commandid = IMAGE_STABILIZATION
                    "power_on_auto_record" -> commandid = POWER_ON_AUTO_RECORD
                }
                // Camera-backed switches must be supported by the camera or they are hidden. Their
                // state is the synchronous property value compared with "1".
                return if (commandid != -1) {
                    // video flip is hidden in modes 3, 7 and 9
                    if ((mode == 7 || mode == 9 || mode == 3) && commandid == VIDEO_FLIP) {
                        return EmptyPreference()
                    }
                    if (protocol.isSupport(commandid)) {
                        SwitchPreference(prArray.first, prArray.second,
                            protocol.getPropertyValueSync(commandid).toString() == "1")
                    } else EmptyPreference()
                } else SwitchPreference(prArray.first, prArray.second,
                    value == "1")
            }

            "UISDFormat" -> {
                return SDCardPreference(
                    title, context.resources.getString(R.string.text_format_card), ""
                )

            }

            "UIList" -> {
                // The JSON items are the fallback option list and the source of display names for
                // camera values.
                val item = parseItems(jsonItem)
                when (cmd) {
                    "power_supply" -> {
                        // -1 from the protocol means the value is unavailable, so the setting is
                        // hidden.
                        val currentValue = protocol.getCurrentLightFrequency()
                        if (currentValue == -1) {
                            return EmptyPreference()
                        }
                        return ListPreference(title, item, currentValue.toString())
                    }

                    "white_balance" -> {
                        val currentValue = protocol.getWhiteBalance()
                        if (currentValue == -1) {
                            return EmptyPreference()
                        }
                        val supportedWhiteBalances = protocol.getSupportWhiteBalance()
                        println("==============  getSupportWhiteBalance=${supportedWhiteBalances}     currentValue=${currentValue}")
                        // 表明为自定义数组;
                        var listEntry: Array<Entry> = item
                        // When the camera reports supported white balances, the entries become
                        // those values, named from the json entry with the same value when there is
                        // one and by the value itself otherwise. An empty support list hides the
                        // setting.
                        if (supportedWhiteBalances.isNotEmpty()) {

                            // Each supported value takes its name from the JSON entry with the
                            // same value, or shows the bare number otherwise. For example, JSON
                            // {"0":"Auto","1":"Daylight"} with support [0,2] gives ("Auto","0")
                            // and ("2","2").
                            listEntry = Array(supportedWhiteBalances.size) {
                                val wbValue = supportedWhiteBalances[it].toString()
                                Entry(item.firstOrNull { e -> e.value == wbValue }?.name ?: wbValue, wbValue)
                            }
                        }
                        return if (supportedWhiteBalances.isNotEmpty()) ListPreference(title,
                            listEntry,
                            currentValue.toString()
                        ) else EmptyPreference()
                    }

                    "date_stamp" -> {
                        val currentValue = protocol.getCurrentDateStamp()
                        if (currentValue == -1) {
                            return EmptyPreference()
                        }
                        return ListPreference(title, item, currentValue.toString())
                    }

                    "time_lapse_mode" -> {

                        // This uses the mode the camera reports now, not the constructor's mode.
                        // Modes 3, 7 and 9 select "0", and any other mode selects "1".
                        val currentValue = protocol.getCurrentMode();
                        Log.d("123->","time_lapse_mode currentModel="+currentValue)
                        return if (currentValue == 3 || currentValue == 7 || currentValue == 9) ListPreference(
                            title,
                            item,
                            "0") else ListPreference(title, item, "1")
                    }

                    "metering_mode", "image_sharpness", "capture_delay", "fast_motion_movie",
                    "video_file_length", "video_size", "video_quality", "exposure_compensation",
                    "image_size", "screen_saver", "image_beautify", "long_exposure", "slow_motion",
                    "time_lapse_interval", "image_quality", "shoot", "capture_iso",
                    "time_lapse_duration", "video_or_image_size" -> {
                        // values are read from the camera below
                    }

                    else -> return ListPreference(
                        title, item, value);
                }
                var currentTitle = title
                var propertyCmd = cmd
                // One JSON item stands for either size setting. Outside modes 3, 7 and 9 it
                // becomes video_size, and in them it becomes image_size, with the title from
                // getText.
                if (cmd == "video_or_image_size") {
                    if (mode != 7 && mode != 9 && mode != 3) {
                        currentTitle = getText("res_video_size")
                        propertyCmd = "video_size"
                    } else {
                        currentTitle = getText("res_image_size")
                        propertyCmd = "image_size"
                    }
                }
                // camera property id of the setting
                val commandid = when (propertyCmd) {
                    "metering_mode" -> METERING_MODE
                    "image_sharpness" -> IMAGE_SHARPNESS
                    "capture_delay" -> DELAYED_PHOTO
                    "fast_motion_movie" -> FAST_MOTION_MOVIE
                    "video_file_length" -> VIDEO_FILE_LENGTH
                    "video_size" -> VIDEO_SIZE
                    "video_quality" -> VIDEO_QUALITY
                    "exposure_compensation" -> EXPOSURE_COMPENSATION
                    "image_size" -> IMAGE_SIZE
                    "screen_saver" -> SCREEN_SAVER
                    "image_beautify" -> IMAGE_BEAUTIFY
                    "long_exposure" -> LONG_EXPOSURE
                    "slow_motion" -> NEW_SLOW_MOTION
                    "time_lapse_interval" -> TIME_LAPSE_INTERVAL
                    "image_quality" -> IMAGE_QUALITY
                    "shoot" -> BURST_PHOTO
                    "capture_iso" -> CAPTURE_ISO
                    "time_lapse_duration" -> TIME_LAPSE_DURATION
                    else -> VIDEO_SIZE
                }
                // the time-lapse ids are not checked against the camera's support list
                if (commandid != TIME_LAPSE_INTERVAL && commandid != TIME_LAPSE_DURATION && !protocol.isSupport(commandid)) {
                    return EmptyPreference()
                }
                // The option strings and the current value are both read by property id. All later
                // steps work on these strings.
                val iteem = protocol.getPropertyStringValuesSync(commandid)
                var currentValue = protocol.getPropertyValueById(commandid)
                // The current video size is translated through supportResolutionMap so it matches
                // the entry values built below. For example, current "3" with {"3":"1080P30"}
                // becomes "1080P30".
                if (commandid == VIDEO_SIZE) {
                    val resolution = supportResolutionMap.filter {
                        it.key == currentValue
                    }.values
                    if (resolution.isNotEmpty()) {
                        currentValue = resolution.first()
                    }
                }
                // Camera options present in supportResolutionMap are replaced by their mapped
                // string, which serves as the value and, through getText, as the name. If the
                // camera returns no options, the JSON items are used instead.
                val listentry: Array<Entry> = if (iteem.isNotEmpty()) {
                    Array(iteem.size) {

                        val entryTitle: String =
                            if (supportResolutionMap.containsKey(iteem[it])) supportResolutionMap.get(
                                iteem[it]).orEmpty()
                              else  iteem[it]

                        Entry(getText(entryTitle), entryTitle)
                    }
                } else item

                // take the display names from the json entries with the same value
                when (cmd) {
                    "metering_mode", "image_sharpness", "capture_delay", "fast_motion_movie",
                    "video_file_length", "video_quality", "exposure_compensation", "screen_saver",
                    "image_beautify", "long_exposure", "time_lapse_interval", "image_quality",
                    "shoot", "capture_iso", "time_lapse_duration" -> {
                        // Later JSON entries with the same value win. video_size, image_size and
                        // slow_motion are not in this list, so they keep their getText names.
                        for (index in listentry.indices) {
                            for (indexof in item) {
                                if (listentry[index].value == indexof.value) {
                                    listentry[index].name = indexof.name
                                }
                            }
                        }
                    }
                }

                // For example, an entry named "30" with value "30" becomes "30s". "0" is left
                // alone, and entries already renamed from JSON are left alone too.
                if (cmd == "long_exposure" || cmd == "screen_saver") {
                    for (entry in listentry) {
                        // plain numbers other than 0 are shown as seconds
                        if (entry.value != "0" && entry.name == entry.value) {
                            entry.name = entry.value + "s"
                        }
                    }
                }

                Log.d("123->", "cmd="+cmd + "  currentTitle=" + currentTitle + "  currentValue=" + currentValue + "  item=" + iteem + "  ")

                // The camera's list must hold whole groups of four, or index+3 runs past its end.
                // Example: ["0","0","0","0","1","1920","1080","120"] gives ("OFF","0") and
                // ("1920x1080 120FPS","1"). This list is returned without the -1 check applied
                // below.
                if (cmd == "slow_motion") {
                    // values come in groups of four: value, width, height, fps
                    val slowList = ArrayList<Entry>()
                    for (index in iteem.indices) {
                        if (index % 4 == 0) {

                            // Only a first group whose value is "0" is shown as OFF. A "0" in any
                            // later group is formatted as a resolution.
                            if (index == 0 && iteem[index] == "0") {
                                slowList.add(Entry(getText("OFF"), "0"))
                            } else {
                                slowList.add(Entry("${iteem[index + 1]}x${iteem[index + 2]}" + " " + "${iteem[index + 3]}FPS",
                                    iteem[index]))
                            }
                        }
                    }
                    return ListPreference(currentTitle, slowList.toTypedArray(), currentValue)
                }
                // A -1 or empty current value hides the list even when options exist.
                return if (currentValue != "-1" && currentValue.isNotEmpty()) ListPreference(currentTitle,
                    listentry, currentValue) else EmptyPreference();
            }

            "UIInput" -> {
                // Same sources as in toPreferences1, but here config receives the real JSON item,
                // so its extra keys reach the field.
                val text = when (cmd) {

                    "wifi_password" -> {
                        getWifiPassword()

                    }
                    "wifi_name" -> {
                        getWifiSSIDNet()
                    }
                    else -> ""
                }

                if (text.isEmpty()) {
                    return EmptyPreference()
                }
                val preference = InputPreferences(
                    title, cmd,
                    text,
                )
                preference.config(jsonItem)
                return preference
            }

            "UIText" -> {
                // A card-size summary needs hasSdcard. Without a card, both size rows show the
                // no-card text.
                val preference = Preference()
                when(cmd) {
                    "sdcard_check" -> {
                    }
                    "fw_version" -> {
                        preference.summary = protocol.getFwVersion()
                    }
                    "sdcard_size" -> {
                        preference.summary = if (hasSdcard) {
                            formatSDCardSize(protocol.getFreeSpaceInImages().toString())
                        } else {
                            getNoCardString()
                        }
                    }
                    "sdcard_free_size" -> {
                        preference.summary = if (!hasSdcard) {
                            getNoCardString()
                        } else {
                            formatSDCardSize(protocol.getFreeSpaceInImages().toString())
                        }
                    }
                    "app_version" -> {

                        preference.summary = getAppVersion(context)
                    }
                }
                preference.baseSet(cmd, title)
                return preference
            }

            "UIAction" -> {
                return DialogPreference(
                    "", title, ""
                )

            }

            "UIReset" -> {
                // 功能未支持
                if (!protocol.isSupport(SET_DEFAULT)) {
                    // As in toPreferences1, the reset is hidden unless SET_DEFAULT is supported.
                    return EmptyPreference()
                }

                return ResetPreference(
                    title, "", ""
                )
            }

            "UIHeader" -> {
                return HeaderPreference(
                    title
                )
            }
            else -> {
                // A plain Preference is kept by loadForMenuMap because it is not an
                // EmptyPreference.
                return Preference()
            }
        }
    }

    /**
     * Read live from the camera each time a UIInput is built.
     */
    private fun getWifiPassword(): String {
        return protocol.getWifiPassword()
    }

    private fun getWifiSSIDNet(): String {
        return protocol.getWifiSSID()
    }

    private fun getNoCardString(): String {
        return context.getString(R.string.pref_no_card)
    }

    /**
     * State 0 maps to no card and 1 to normal. Every other value, including negatives, maps to the
     * card-error text.
     */
    private fun getCardStateText(state: Int): String {
        return context.getString(
            when (state) {
                0 -> R.string.pref_no_card
                1 -> R.string.pref_card_normal
                else -> R.string.pref_card_error
            }
        )
    }

    private fun getAppVersion(context: Context): String {
        return try {
            // Any lookup failure, such as a missing package, gives an empty summary instead of an
            // exception.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (err: Exception) {
            ""
        }
    }

    /**
     * The number is read as megabytes, and toLong throws if it is not numeric. Below 1024 it gets
     * an M suffix, and negatives show as "0M". From 1024 up it is divided by 1024 to two decimals
     * with half-even rounding, so "2560" gives "2.50G" and "1500" gives "1.46G".
     */
    private fun formatSDCardSize(size: String): String {

        val result =
            if (size.toLong() < 1024) {
                if (size.toLong() < 0) "0M" else "${size}M"
            } else {
                val d = BigDecimal(size).setScale(2)
                val td = BigDecimal(1024).setScale(2)
                val div = d.divide(
                    td, RoundingMode.HALF_EVEN
                )

                "${div.setScale(2)}G"
            }
        return result
    }

    private fun getWifiSSID(): String {

        // Reads the phone's current Wi-Fi connection, unlike getWifiSSIDNet, which asks the
        // camera.
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        Log.d("123->", "wifi=" + wifiInfo.ssid)
        var ssid = wifiInfo.ssid
        if (ssid.isEmpty()) {
            // fall back to the configured network with the same id
            val id = wifiInfo.networkId
            // The last configured network whose networkId matches supplies the SSID.
            for (config in wifiManager.configuredNetworks) {
                if (config.networkId == id) {
                    ssid = config.SSID
                }
            }
        }
        // Android reports SSIDs in double quotes, so the quotes are removed. For example,
        // "\"Cam\"" becomes "Cam".
        return ssid.replace("\"", "").replace("\"", "")
    }
}
