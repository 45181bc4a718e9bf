/*
 * Builds the menu preferences from the custom property ids probed by getParameterList, using the
 * common raw file, the current work mode, the SD card state and the resolution labels.
 */
package m.mifan.acase.icatch

import android.content.Context
import m.mifan.acase.HisiPreferenceBuilder
import m.mifan.acase.R
import m.mifan.acase.core.preferences.Preference

fun IcatchCase.loadMenuPreferences(
    context: Context,
    customIdList: LinkedHashMap<Int, List<String>>
): List<Preference> {
    return HisiPreferenceBuilder(
        currentWorkMode.key, hasSdcard, context,
        emptyMap(), protocol, supportResolutionMap(context),

        ).loadForMenuMap(customIdList, R.raw.xtu_icatch_common_preferences)
}
