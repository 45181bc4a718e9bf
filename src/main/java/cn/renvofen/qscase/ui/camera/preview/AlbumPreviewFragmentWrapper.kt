/*
 * Shows a list of media items as a full-screen, swipeable dialog with one page per item, and lets
 * the user share or delete the page in view. The pager's adapter is built over the same list the
 * fragment holds, so a confirmed delete removes the entry from that list and then reports the
 * removal to the adapter by position. Delete requests go to the delegate with this fragment as the
 * callback, and the result updates the pager here before it is handed to the outer callback.
 * Subclasses choose the toolbar menu and handle any menu item other than share and delete.
 */
package cn.renvofen.qscase.ui.camera.preview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment

import cn.renvofen.caeuicore.album.MediaIntentHelper
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.AlbumPageDelegate
import cn.renvofen.caeuicore.databinding.FrgAlbumPageItemPreviewBinding
import cn.renvofen.qscase.R

open class AlbumPreviewFragmentWrapper(
    private val delegate: AlbumPageDelegate,
    private val items: List<MediaItem>,
    private val selectedIndex: Int,
    private val callback: AlbumPageDelegate.Callback
) : DialogFragment() , AlbumPageDelegate.Callback {

    /**
     * Set in onCreateView, so every method that reads it, including the subclass's menu handler,
     * needs the view to exist first.
     */
    lateinit var binding: FrgAlbumPageItemPreviewBinding
    /**
     * Records each path whose page was removed after a successful delete, in removal order.
     */
    private val removePath = mutableListOf<String>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.AppTheme2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgAlbumPageItemPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    protected open fun getActionToolbarMenu() = R.menu.menu_album_page_item_local

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewToolbarView.inflateMenu(getActionToolbarMenu())
        binding.viewToolbarView.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menuShare -> onMediaShare()
                R.id.menuDelete -> deleteAction()
                else -> onActionToolbarMenuItemClick(it)
            }
            // Every menu click counts as handled, even one the subclass ignores.
            true
        }

        // The adapter gets the same list instance, so when removeItem shrinks the list,
        // getItemCount already reflects it before notifyItemRemoved runs.
        binding.viewPager2.adapter = PageItemPreviewAdapterWrapper(items)
        binding.viewPager2.setCurrentItem(selectedIndex, false)

        binding.btBack.setOnClickListener {
            dismiss()
        }
    }

    private fun deleteAction() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.case_ui_core_delete_file_tips)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                if (items.isEmpty()) return@setPositiveButton
                // The page deleted is the one shown when the user confirms, which can differ from
                // the page open when the dialog appeared.
                val item = items[binding.viewPager2.currentItem]
                val path = item.mediaItemPath
                delegate.delete(
                    listOf(path),
                    this@AlbumPreviewFragmentWrapper
                )
            }.show()
    }

    private fun onDeleteResponse(path: List<String>, success: List<String>) {
        if (path.isNotEmpty() && success.contains(path.first())) {
            // Only the first path is handled, and only when its delete succeeded. Other paths in a
            // batch keep their pages.
            val deletedPath = path.first()
            // With three items and the second one deleted, removeItem returns 1, the list drops to
            // two entries and the pager is told about position 1. A result of -1 means nothing was
            // removed, so the adapter is not notified.
            val pos = removeItem(deletedPath)
            if (pos != -1) {
                removePath.add(deletedPath)
                binding.viewPager2.adapter?.notifyItemRemoved(pos)
            }
        }
    }

    // Only a mutable backing list can drop the entry; otherwise nothing is removed.
    private fun removeItem(path: String): Int {
        run {
            if (items is MutableList) {
                items.forEachIndexed { index, mediaItem ->
                    if (mediaItem.mediaItemPath == path) {
                        items.removeAt(index)
                        return index
                    }
                }
            }
        }
        return -1
    }

    private fun onMediaShare() {
        if (items.isEmpty() || binding.viewPager2 == null) return
        val item = items[binding.viewPager2.currentItem]
        val uri = MediaIntentHelper.getUri(requireContext(), item.mediaItemPath)
        // Only the video flag picks the MIME type; every other item is shared as an image.
        val mimeType = if (item.isMediaItemVideo) "video/*" else "image/*"
        startActivity(
            ShareCompat.IntentBuilder
                .from(requireActivity())
                .setType(mimeType)
                .setStream(uri)
                .intent
        )
    }

    override fun onDeleteCallback(path: List<String>, success: List<String>) {
        // The pager is updated before the outer callback hears of the result.
        onDeleteResponse(path, success)
        callback.onDeleteCallback(path, success)
    }

    protected open fun onActionToolbarMenuItemClick(menuItem: MenuItem) {

    }

    override fun onLoadAlbumCallback(list: List<MediaItem>, page: Int) {

    }
}
