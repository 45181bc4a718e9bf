/*
 * Tracks which positions of a fixed list are selected, keyed by index in a map that every select,
 * unselect and bulk call writes through setSelectValue, so an index that was never set reads as
 * unselected.
 */
package cn.renvofen.caeuicore

import cn.renvofen.caeuicore.album.GroupItem

class ItemSelector<T>(private val items: List<T>) {
    /**
     * Holds an explicit true or false per position; a false entry and a missing entry both read as
     * unselected.
     */
    private val mapSelected = mutableMapOf<Int, Boolean>()

    fun setSelectValue(position: Int, selected: Boolean) {
        mapSelected[position] = selected
    }

    fun select(position: Int) {
        setSelectValue(position, true)
    }

    fun unSelect(position: Int) {
        setSelectValue(position, false)
    }

    /**
     * 全选
     */
    fun selectAll() {
        for (position in items.indices) {
            if (items[position] !is GroupItem) {
                // Positions holding a GroupItem are skipped, so whatever value they had before
                // stays as it was.
                setSelectValue(position, true)
            }
        }
    }

    /**
     * 重置选择
     */
    fun reset() {
        mapSelected.clear()
    }

    /**
     * 取消选择
     */
    fun unSelectAll() {
        for (position in items.indices) {
            setSelectValue(position, false)
        }
    }

    /**
     * 获取选中数据
     */
    fun getSelectedItems(): List<T> {
        // Keeps list order, because filterIndexed walks the items by index and asks isSelected for
        // each one.
        return items.filterIndexed { index, item -> isSelected(index) }
    }

    /**
     * 已选择数量
     */
    fun selectedItemCount(): Int {
        return mapSelected.values.count { it }
    }

    /**
     * 是否选中
     */
    fun isSelected(position: Int): Boolean {
        return mapSelected[position] ?: false
    }

}
