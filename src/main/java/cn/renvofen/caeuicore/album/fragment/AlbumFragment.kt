/*
 * Hosts a tabbed pager of album pages and forwards selection, delete and share commands to
 * whichever page controller has reported in. Subclasses supply the tab titles, the tab layout, the
 * pager and the page delegate. When onViewInit runs, setup builds the page adapter, giving it this
 * fragment as the PageFragmentEvent listener, and attaches it to the pager and tab layout. A page
 * hands back its PageFragmentController through onSetPageFragmentController. The public action
 * methods then work through that stored controller.
 */
package cn.renvofen.caeuicore.album.fragment

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.AlbumPageDelegate
import cn.renvofen.caeuicore.album.page.AlbumPageFragmentAdapter
import cn.renvofen.caeuicore.album.page.PageFragmentController
import cn.renvofen.caeuicore.album.page.PageFragmentEvent

import com.google.android.material.tabs.TabLayout

import m.mifan.ui.fragment.OnBackPressedFragment

abstract class AlbumFragment : OnBackPressedFragment(), PageFragmentEvent {

    abstract fun getTitles(): IntArray
    abstract fun getTabLayoutView(): TabLayout
    abstract fun getViewPagerView(): ViewPager
    abstract fun getDelegate(): AlbumPageDelegate

    /**
     * Stays null until a page calls onSetPageFragmentController, and the safe calls below skip the
     * controller until then.
     */
    protected var pageFragmentController: PageFragmentController? = null

    /**
     * Open so that a subclass can supply a different adapter. This fragment is passed both as the
     * host fragment and as the event listener.
     */
    protected open fun getPageAdapter(): AlbumPageFragmentAdapter {
        return AlbumPageFragmentAdapter(this, getTitles(), getDelegate(), this)
    }

    private fun setup() {
        val viewPage = getViewPagerView()
        // The adapter is set before setupWithViewPager so the tab layout can build its tabs from
        // the adapter's pages.
        viewPage.adapter = getPageAdapter()
        getTabLayoutView().setupWithViewPager(viewPage)
    }

    override fun onViewInit() {
        super.onViewInit()
        setup()
    }

    fun enableSelectionView(enable: Boolean) {
        println("========enableSelectionView:enable=$enable , $pageFragmentController")
        pageFragmentController?.onSelectViewChange(enable)
    }

    fun callAllSelectedAction(selected: Boolean) {
        pageFragmentController?.onSelectedAll(selected)
    }

    fun callDeleteAction() {
        // With a null controller the comparison is null == 0, which is false, so the dialog is
        // still shown.
        if (pageFragmentController?.getSelectedCount() == 0) {
            return
        }
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.case_ui_core_delete_file_tips)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                // action 1: delete
                pageFragmentController?.onActionChange(1)
                // After the delete action is sent, this asks subclasses to leave selection mode.
                // The base hook is empty.
                onSelectViewChange(false)
            }
            .show()
    }

    fun callShareAction() {
        // action 3: share
        pageFragmentController?.onActionChange(3)

    }

    override fun onSetPageFragmentController(pageFragmentController: PageFragmentController) {
        this.pageFragmentController = pageFragmentController
    }

    override fun onItemClick(position: Int, item: MediaItem) {
    }

    override fun onItemSelectedChange(selectedCount: Int) {
    }

    protected open fun onSelectViewChange(on: Boolean) {

    }

}
