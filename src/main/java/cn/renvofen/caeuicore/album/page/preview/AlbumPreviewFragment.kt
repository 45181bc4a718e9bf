/*
 * Shows a full-screen dialog that pages through a list of media items and lets the user share or
 * delete the page on screen. The toolbar menu comes from getActionToolbarMenu: share and delete
 * are handled here, and any other item goes to onActionToolbarMenuItemClick. A confirmed delete
 * goes to the delegate with this fragment as the callback. The delegate answers through
 * onDeleteCallback, which removes the item from the list and forwards the result to the outer
 * callback. The adapter reads that same list, so the item is removed from it before the adapter is
 * notified.
 */
package cn.renvofen.caeuicore.album.page.preview

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MenuRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment

import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.album.MediaIntentHelper
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.AlbumPageDelegate
import cn.renvofen.caeuicore.databinding.FrgAlbumPageItemPreviewBinding

open class AlbumPreviewFragment(
    private val delegate: AlbumPageDelegate,
    private val items: List<MediaItem>,
    private val selectedIndex: Int,
    private val callback: AlbumPageDelegate.Callback
) : DialogFragment(), AlbumPageDelegate.Callback {
    lateinit var binding: FrgAlbumPageItemPreviewBinding

    /**
     * Paths of items removed while this dialog is open; entries are only ever appended.
     */
    private val removePath = mutableListOf<String>()

    /**
     * Builds a plain Dialog with R.style.AppTheme2 in place of the default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.AppTheme2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgAlbumPageItemPreviewBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Subclasses can return another menu, but only items with the ids R.id.menuShare and
     * R.id.menuDelete get the built-in share and delete.
     */
    @MenuRes
    protected open fun getActionToolbarMenu():Int = R.menu.menu_album_page_item_local

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //操作栏
        binding.viewToolbarView.inflateMenu(getActionToolbarMenu())
        binding.viewToolbarView.setOnMenuItemClickListener { item ->
            when(item.itemId){
                R.id.menuShare->   onMediaShare()
                R.id.menuDelete-> deleteAction()
                else->onActionToolbarMenuItemClick(item)
            }
            // Returns true for every item, including ones the subclass hook ignores, so every
            // click counts as consumed.
            true
        }
        binding.viewPager2.adapter = PageItemPreviewAdapter(items)
        // Passing false jumps straight to the tapped item, with no scroll animation.
        binding.viewPager2.setCurrentItem(selectedIndex,false)

        binding.btBack.setOnClickListener { dismiss() }
    }

    protected open fun onActionToolbarMenuItemClick(menuItem: MenuItem){}

    private fun deleteAction(){
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.case_ui_core_delete_file_tips)
            .setNegativeButton(R.string.cancel,null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                if (items.isEmpty()) return@setPositiveButton
                // The item is the page shown when the user confirms, not the page shown when the
                // dialog opened.
                val item = items[binding.viewPager2.currentItem]
                val itemPath =item.mediaItemPath
                // Below Android 11 (R), the delegate gets the path list; on R and later, delete2
                // gets the MediaItem itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // 直接调用删除功能
                    delegate.delete(listOf(itemPath), this)
                } else {
                    delegate.delete2(listOf(item), this)
                }
            }.show()
    }

    /**
     * Only the first returned path is handled, and only when its delete succeeded. Nothing
     * changes on an empty list.
     */
    private fun onDeleteResponse(path: List<String>, success: List<String>){
        // Example: with path ["a","b"] and success ["b"], nothing is removed, because only "a" is
        // checked.
        if (path.isNotEmpty() && success.contains(path.first())){
            val path = path.first()
            val pos = removeItem(path)
            if (pos != -1){
                removePath.add(path)
                binding.viewPager2.adapter?.notifyItemRemoved(pos)
            }
        }
    }

    /**
     * Removes the first item whose path matches and returns its index. Returns -1 when the list is
     * not mutable or when no item matches. Example: for paths [x, y, z] and path y, it removes
     * index 1 and returns 1.
     */
    private fun removeItem(path: String):Int{
        var i = 0
        if (items is MutableList){
            for (item in items) {
                if (item.mediaItemPath == path) {
                    items.removeAt(i)
                    return i
                }
                i++
            }
        }
        return -1
    }




    /**
     * 媒体分享
     */
    private fun onMediaShare(){
        // An empty list returns early, because indexing by currentItem would fail.
        if (items.isEmpty() || binding.viewPager2 == null)return
        val item = items[binding.viewPager2.currentItem]
        // The content URI is resolved from the file path, and the MIME type is chosen by the video
        // flag.
        val href = MediaIntentHelper.getUri(requireContext(),item.mediaItemPath)
        val type = if (item.isMediaItemVideo)"video/*" else "image/*"
        startActivity(
            ShareCompat.IntentBuilder.from(requireActivity())
                .setType(type)
                .setStream(href)
                .intent
        )
    }

    /**
     * Load results are ignored; the preview shows only the list it was given.
     */
    override fun onLoadAlbumCallback(list: List<MediaItem>, page: Int) {
        //nothing
    }

    /**
     * Updates the pager first, then passes the same two lists to the outer callback unchanged.
     */
    override fun onDeleteCallback(path: List<String>, success: List<String>) {
        onDeleteResponse(path,success)
        callback.onDeleteCallback(path,success)
    }
}
