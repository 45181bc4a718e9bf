/*
 * A choice among fixed entries whose current value is entryValue. summary shows the matching
 * entry's name, and copy and restore snapshot that value and roll it back.
 */
package m.mifan.acase.core.preferences

class ListPreference(title: String, val entries: Array<Entry>, entryValue: String) :
    Preference(title, "") {
    /**
     * Labels become entries whose values are their indices, so ("Low", "High") gives the values
     * "0" and "1".
     */
    constructor(title: String, entries: Array<String>, entryValue: String) : this(title,
        Array(entries.size) { Entry(entries[it], it.toString()) },
        entryValue)


    private var copyEntryValue = entryValue

    override val setValue: String
        get() = entryValue

    override var summary: String = ""
        get() {
            val index = findIndexOfValue(entryValue)
            // An entryValue that matches no entry yields an empty summary.
            return if (index >= 0) entries[index].name else ""
        }

    var entryValue = entryValue
        set(value) {
            field = value
        }


    override fun restore() {
        super.restore()
        entryValue = copyEntryValue
        // Listeners receive restore = true for this rollback.
        notifyChange(true)
    }

    override fun copy() {
        super.copy()
        copyEntryValue = entryValue
    }

    fun findIndexOfValue(value: String): Int {
        for (i in entries.indices) {
            if (entries[i].value == value) return i
        }
        return -1
    }

    override fun onClick(viewDelegate: PreferenceView) {
        if (setting) return
        viewDelegate.showDialog()
    }
}
