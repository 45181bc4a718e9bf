/*
 * Shows a list of Preference objects in a RecyclerView: setupPreferences attaches a vertical
 * LinearLayoutManager and a PreferenceAdapter, and submitList replaces the whole list. The adapter
 * asks the PreferenceViewBuilder for header or item views. On each bind it gives the preference
 * the shared change event before the view shows it. SwitchPreference flips its value on click and
 * keeps a saved copy, so restore can roll back to the value last saved by copy.
 */
package m.mifan.acase.core.preferences

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A view showing one preference. */
interface PreferenceView {
    fun updatePreference(preference: Preference)
    fun getView(): View
    fun showDialog()
}

/** Makes the views of the preference list: headers and items. */
interface PreferenceViewBuilder {
    fun getHeaderView(context: Context): PreferenceView
    fun getItemView(context: Context): PreferenceView
}

/** Told whether a change was taken by the camera. */
interface ResultFeedback {
    fun onResult(success: Boolean)
}

/** One choice of a list: the name shown and the value sent. */
class Entry(var name: String, val value: String)

/** A section title. */
class HeaderPreference(title: String) : Preference(title, "")

/** An on/off setting; its value is on or off. */
class SwitchPreference(private val on: String, private val off: String, checked: Boolean) : Preference() {
    private var copyChecked = checked
    var isChecked = checked

    override val setValue: String
        get() = if (isChecked) on else off

    override fun onClick(viewDelegate: PreferenceView) {
        // While the inherited setting flag is true, a click changes nothing.
        if (setting) return
        isChecked = !isChecked
        viewDelegate.updatePreference(this)
        // The view is updated before notifyChange, so the new toggle state shows at once.
        notifyChange()
    }

    /**
     * Puts back the value saved by the last copy, or by the constructor. For example: start
     * checked, a click unchecks, restore checks again and notifies with true.
     */
    override fun restore() {
        super.restore()
        isChecked = copyChecked
        notifyChange(true)
    }

    override fun copy() {
        super.copy()
        copyChecked = isChecked
    }
}

/** The list of preferences in a RecyclerView. */
class PreferenceAdapter(
    private val builder: PreferenceViewBuilder,
    private val event: Preference.PreferenceChangeEvent
) : RecyclerView.Adapter<PreferenceAdapter.Holder>() {
    private val items = mutableListOf<Preference>()

    class Holder(val preferenceView: PreferenceView?, view: View) : RecyclerView.ViewHolder(view)

    fun submitList(list: List<Preference>) {
        items.clear()
        items.addAll(list)
        // Every row is redrawn, since the list is replaced wholesale.
        notifyDataSetChanged()
    }

    /**
     * Type codes are 1 for a header, 2 for EmptyPreference and 0 for any other item;
     * onCreateViewHolder must use the same codes.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderPreference -> 1
        is EmptyPreference -> 2
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val pv = when (viewType) {
            1 -> builder.getHeaderView(parent.context)
            // EmptyPreference gets no PreferenceView; a bare View of height 0 fills its row, so
            // the row takes no space.
            2 -> null
            else -> builder.getItemView(parent.context)
        }
        val view = pv?.getView() ?: View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (pv == null) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(pv, view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val preference = items[position]
        // Set on every bind, so every shown preference reports to this adapter's event even if it
        // was made without one.
        preference.changeEvent = event
        holder.preferenceView?.updatePreference(preference)
    }

    override fun getItemCount(): Int = items.size
}

fun setupPreferences(
    recyclerView: RecyclerView,
    builder: PreferenceViewBuilder,
    event: Preference.PreferenceChangeEvent
): PreferenceAdapter {
    val adapter = PreferenceAdapter(builder, event)
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapter
    return adapter
}
