/*
 * Turns a raw JSON resource whose "preferences" array describes settings entries into a list of
 * Preference objects, one for each enabled entry. For each entry, loadForRaw resolves the title
 * through getTran and looks up the current value in mapValues by the entry's "cmd". It then hands
 * these to the subclass's toPreferences and passes the result through baseSet. Subclasses read
 * type-specific fields from the same JSON item with parseSwitch, parseItems and the
 * InputPreferences.config extension. A failure while opening, reading or parsing the resource
 * returns an empty list rather than throwing.
 */
package m.mifan.acase.core.preferences

import android.content.Context
import org.json.JSONObject

abstract class PreferenceBuilder(
  protected val context: Context,
  protected val mapValues: Map<String, String>
) {
  fun loadForRaw(@androidx.annotation.RawRes id: Int): List<Preference> {
    // Any exception while opening the resource, such as an unknown id, ends the load with an empty
    // list.
    val input = try {
      context.resources.openRawResource(id).reader(Charsets.UTF_8)
    } catch (e: Exception) {
      return emptyList()
    }
    val content = try {
      input.readText()
    } catch (e: Exception) {
      return emptyList<Preference>()
    } finally {
      // Closing in finally releases the reader even when readText fails, and a failing close is
      // ignored.
      try {
        input.close()
      } catch (e: Exception) {
      }
    }
    val obj = try {
      JSONObject(content)
    } catch (e: Exception) {
      return emptyList()
    }
    val preferences = obj.optJSONArray("preferences") ?: return emptyList()
    // Items that are not JSON objects, or that have "disable" set to true, become null here and
    // are dropped by filterNotNull.
    return Array(preferences.length()) { i ->
      preferences.optJSONObject(i)?.takeIf { !it.optBoolean("disable") }
    }.filterNotNull().map {
      val ui = it.optString("ui") ?: ""
      val cmd = it.optString("cmd") ?: ""
      val strRes = it.optString("strRes") ?: ""
      val title = getTran(strRes)
      // An entry whose cmd has no value in mapValues starts with an empty string.
      val default = mapValues.getOrElse(cmd) { "" }
      // A subclass can return EmptyPreference from toPreferences to drop an entry, because those
      // are filtered out after baseSet.
      toPreferences(ui, cmd, title, default, it).baseSet(cmd, title)
    }.filter { it !is EmptyPreference }
  }

  abstract fun toPreferences(
    ui: String,
    cmd: String,
    title: String,
    value: String,
    jsonItem: JSONObject
  ): Preference

  protected fun parseSwitch(jsonItem: JSONObject): Pair<String, String> {
    // A missing "on" key falls back to "1" and a missing "off" key to "0".
    val on = if (jsonItem.has("on")) jsonItem.optString("on") else "1"
    val off = if (jsonItem.has("off")) jsonItem.optString("off") else "0"
    return Pair(on, off)
  }

  /**
   * Each "items" element becomes an Entry of label and key. A missing or empty "key" uses the
   * index, so {"value":"Low"} at index 2 gets key "2".
   */
  protected fun parseItems(jsonItem: JSONObject): Array<Entry> {
    if (!jsonItem.has("items")) return emptyArray()
    val jsonItems = jsonItem.optJSONArray("items")
    return Array(jsonItems.length()) {
      val item = jsonItems.optJSONObject(it)
      val key = if (item.has("key")) item.optString("key") ?: "" else it.toString()
      val value = item.optString("value") ?: ""
      Entry(
        if (item.has("strRes")) {
          // The label comes from the strRes string resource, falling back to the item's value when
          // no resource has that name.
          getTran(item.optString("strRes"), value)
        } else {
          value
        }, if (key.isEmpty()) it.toString() else {
          key
        }
      )
    }
  }


  /**
   * Each limit is applied only when present and not empty or zero, so a maxLength of 0 leaves the
   * current value unchanged.
   */
  fun InputPreferences.config(jsonItem: JSONObject) {
    if (jsonItem.has("digits")) {
      val digits = jsonItem.optString("digits") ?: return
      if (digits.isNotEmpty()) {
        this.digits = digits
      }
    }

    if (jsonItem.has("maxLength")) {
      val length = jsonItem.optInt("maxLength", 0)
      if (length != 0) {
        maxLength = length
      }
    }

    if (jsonItem.has("minLength")) {
      val length = jsonItem.optInt("minLength", 0)
      if (length != 0) {
        minLength = length
      }
    }
  }

  // Resolves a string resource by name, falling back to the name itself.
  protected fun getTran(key: String): String {
    if (key.isEmpty()) {
      return ""
    }
    // The lookup uses the application's package name, not the package of the context passed in.
    val id = context.resources.getIdentifier(
      key,
      "string", context.applicationContext.packageName
    )

    return if (id == 0) {
      key
    } else {
      try {
        context.getString(id)
      } catch (e: Exception) {
        key
      }
    }
  }

  // Resolves a string resource by name, falling back to the given default.
  protected fun getTran(key: String?, default: String): String {
    if (key.isNullOrEmpty()) {
      return ""
    }
    val id = context.resources.getIdentifier(
      key,
      "string", context.applicationContext.packageName
    )

    return if (id == 0) {
      default
    } else {
      try {
        context.getString(id)
      } catch (e: Exception) {
        default
      }
    }
  }

  /**
   * Unlike getTran, this lookup goes through Translate, which adds the "pref_" prefix to the name.
   */
  protected fun getText(value: String): String {
    return Translate.getText(context, value)
  }

  /**
   * Only an empty key or title is filled, so values set in toPreferences take precedence.
   */
  protected open fun Preference.baseSet(cmd: String, title: String): Preference {
    if (key.isEmpty()) {
      key = cmd
    }
    if (this.title.isEmpty()) {
      this.title = title
    }
    return this
  }

  /**
   * Unlike baseSet, this always overwrites key and title.
   */
  protected open fun Preference.baseAllSet(cmd: String, title: String): Preference {
    key = cmd
    this.title = title
    return this
  }
}
