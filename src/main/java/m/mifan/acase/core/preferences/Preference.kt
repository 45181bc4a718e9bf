/*
 * Base item for a settings list. It holds the title, key and display state, and routes changes to
 * one optional changeEvent listener. beginSetting and completeSetting toggle the setting flag,
 * which subclasses check so they can ignore clicks while it is set.
 */
package m.mifan.acase.core.preferences

open class Preference {
    open var changeEvent: PreferenceChangeEvent? = null
    var setting = false
    open var title = ""
    var key = ""

    var enable = true

    open var isClickable = false

    var tag = ""

    open var summary = ""
    open val setValue = ""

    constructor()

    constructor(title: String, key: String = "") {
        this.title = title
        this.key = key
    }

    fun beginSetting() {
        setting = true
    }

    fun completeSetting() {
        setting = false
    }

    open fun onClick(viewDelegate: PreferenceView) {
        viewDelegate.updatePreference(this)
    }

    open fun notifyChange(restore: Boolean = false, resultFeedback: ResultFeedback? = null) {
        // Does nothing when no changeEvent is set.
        changeEvent?.onPreferenceChange(this, restore, resultFeedback)
    }

    /**
     * Subclasses that keep a snapshot override restore and copy; here both do nothing.
     */
    open fun restore() {}

    open fun copy() {}

    open fun onClick(viewDelegate: PreferenceView, value: Int) {
        viewDelegate.updatePreference(this)
    }


    interface PreferenceChangeEvent {
        fun onPreferenceChange(preference: Preference, restore: Boolean, resultFeedback: ResultFeedback?)
    }
}
