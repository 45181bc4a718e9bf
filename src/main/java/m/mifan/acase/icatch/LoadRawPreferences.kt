/*
 * Loads the preference list from one raw resource, which getParameterList uses when there are
 * fewer than eight custom mode pairs.
 */
package m.mifan.acase.icatch

import android.content.Context
import m.mifan.acase.HisiPreferenceBuilder
import m.mifan.acase.core.preferences.Preference

fun IcatchCase.loadRawPreferences(context: Context,rawId: Int): List<Preference> {

    return HisiPreferenceBuilder(currentWorkMode.key, hasSdcard, context,
        emptyMap(), protocol, supportResolutionMap(context),
    ).loadForRaw(rawId)
}
