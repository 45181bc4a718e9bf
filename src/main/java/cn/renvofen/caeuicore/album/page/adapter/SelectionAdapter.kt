/*
 * Adds selection mode, click routing and load-more triggering on top of GroupAdapter. Both
 * selectors wrap the same items list. A click on a non-group row either toggles that row's
 * selection and reports the new count, or reports a plain click whose position counts media items
 * only. Selection changes are redrawn with the optSelect payload, which refreshes only the check
 * state. Any other payload goes to the subclass's four-argument bind. loadStatus is 1 when done, 0
 * while loading and -1 when idle. Only the idle state lets binding the last row fire
 * loadMoreEvent.
 */
package cn.renvofen.caeuicore.album.page.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.renvofen.caeuicore.ItemSelector
import cn.renvofen.caeuicore.album.GroupAdapter
import cn.renvofen.caeuicore.album.SelectionViewHolder

abstract class SelectionAdapter<D, VH : SelectionViewHolder>(

    private val event: Event<D>

) : GroupAdapter<D, SelectionViewHolder>() {

    /**
     * Payload marker that limits a rebind to the selection check state and the selection-mode
     * visuals.
     */
    private val optSelect = "optSelect"
    private val selector = ItemSelector(items)

    protected val refreshSelector = ItemSelector(items)

    interface Event<D> {
        fun onItemClick(position: Int, item: D)
        fun onItemSelectedChange(selectedCount: Int)
    }

    private var recyclerView: RecyclerView? = null

    /**
     * A single listener shared by all non-group holders. It needs onAttachedToRecyclerView to have
     * stored the RecyclerView, and until then clicks are ignored.
     */
    private val onItemClick = View.OnClickListener { view ->
        recyclerView?.apply {
            val pos = getChildAdapterPosition(view)
            if (selectView) {
                val selected = !selector.isSelected(pos)
                this@SelectionAdapter.setItemSelectValue(pos, selected)
                event.onItemSelectedChange(selector.selectedItemCount())
            } else {
                // The reported position skips group headers, but the item is looked up by the raw
                // adapter position.
                event.onItemClick(getItemPos(pos), items[pos])
            }
        }
    }

    /**
     * Load more fires when a bound position is within this many rows of the end.
     */
    val loadMoreTriggerSize = 1
    var loadMoreEvent: (() -> Unit)? = null
    var loadStatus = 1

    fun loading() {
        loadStatus = 0
    }

    fun loadEnd() {
        loadStatus = 1
    }

    fun loadIdel() {
        loadStatus = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Group headers get no click listener, so they can never be selected or clicked through.
        if (viewType != GROUP) {
            holder.itemView.setOnClickListener(onItemClick)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = items[position]
        holder.bindData(item)
        holder.onSelect(selector.isSelected(position))
        holder.onSelectView(selectView)
        if (getItemViewType(position) != GROUP) {
            // Group rows skip the subclass bind. Other rows are cast to VH so the subclass can
            // bind its own views.
            this.onBindViewHolder(
                holder as VH, position, item, ""
            )
        }
        // With 30 items, a position of 29 or more fires the event. The itemCount check stops an
        // empty list from firing. Setting the status to 0 first keeps later binds from firing
        // again.
        if (loadStatus == -1 && position >= itemCount - loadMoreTriggerSize &&
            itemCount >= loadMoreTriggerSize
        ) {
            loadStatus = 0
            loadMoreEvent?.invoke()
        }
    }

    override fun onBindViewHolder(
        holder: SelectionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload.toString() == optSelect) {
                    holder.onSelect(selector.isSelected(position))
                    holder.onSelectView(selectView)
                } else {
                    if (getItemViewType(position) != GROUP) {
                        this.onBindViewHolder(
                            holder as VH, position, items[position], payload.toString()
                        )
                    }
                }
            }
        } else {
            // An empty payload list means a full rebind, which is left to the parent.
            super.onBindViewHolder(holder, position, payloads)
        }

        if (loadStatus == -1 && position >= itemCount - loadMoreTriggerSize &&
            itemCount >= loadMoreTriggerSize
        ) {
            loadStatus = 0
            loadMoreEvent?.invoke()
        }
    }

    private var selectView = false

    /**
     * Leaving selection mode clears all selections. Entering it keeps the existing ones.
     */
    fun setSelectView(on: Boolean) {
        selectView = on
        if (!on) {
            selector.reset()
        }
        notifyItemRangeChanged(0, itemCount, optSelect)
    }

    /**
     * This does not notify the event listener. The click listener reports the count itself.
     */
    fun setItemSelectValue(pos: Int, selected: Boolean) {
        selector.setSelectValue(pos, selected)
        notifyItemChanged(pos, optSelect)
    }

    fun selectAll() {
        selector.selectAll()
        notifyItemRangeChanged(0, itemCount, optSelect)
        event.onItemSelectedChange(selector.selectedItemCount())
    }

    fun unSelectAll() {
        selector.unSelectAll()
        notifyItemRangeChanged(0, itemCount, optSelect)
        event.onItemSelectedChange(selector.selectedItemCount())
    }

    val selectedItems get() = selector.getSelectedItems()

    /**
     * Clears only the items. loadStatus and selector state are left as they are.
     */
    fun clearAll() {
        items.clear();
        notifyDataSetChanged()
    }

    fun refreshData(
        dataList: List<D>
    ) {
        // After new data is set, the status becomes idle so the next bind of the last row can
        // request more.
        setItems(dataList)
        loadIdel()
    }

    val itemList: List<D> get() {
        // Media items only, with group headers filtered out.
        return items.filter { !isGroupItem(it) }
    }

    // Position among non-group items: subtracts the group headers that precede pos
    private fun getItemPos(pos: Int): Int {
        // For example, with items [G, A, B, G, C] and pos 4, the headers at indexes 0 and 3 come
        // before pos, so the result is 4 - 2 = 2.
        var index = 0
        var filterPos = 0
        for (item in items) {
            if (index >= pos) {
                break
            }
            if (isGroupItem(item)) {
                filterPos++
            }
            index++
        }
        return (pos - filterPos)
    }

    abstract fun onBindViewHolder(holder: VH, position: Int, item: D, payload: String)

    fun selectedItemCount() = selector.selectedItemCount()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

}
