/*
 * Looks up a string resource named "pref_" plus the name in lowercase with spaces turned into
 * underscores. If there is no such resource, the name is returned unchanged.
 */
package m.mifan.acase.core.preferences

import android.content.Context
import java.util.Locale

object Translate {
  fun getText(context: Context, prefName: String): String {
    if (prefName.isEmpty()) {
      return ""
    }
    // For example, "Screen Mode" becomes "pref_screen_mode".
    val key = "pref_${prefName.lowercase(Locale.getDefault()).replace(" ", "_")}"
    val id = context.resources.getIdentifier(
      key,
      "string", context.applicationContext.packageName
    )
    return if (id == 0) {
      prefName
    } else {
      try {
        context.getString(id)
      } catch (e: Exception) {
        prefName
      }
    }
  }
}
