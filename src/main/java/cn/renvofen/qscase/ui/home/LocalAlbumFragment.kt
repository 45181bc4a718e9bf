/*
 * Shows the phone's local album on top of AlbumFragment. It supplies the tab layout, the pager,
 * two tab titles and a LocalAlbumViewModel as the page delegate. Selection mode is switched in
 * selectView, which is reached from the select button, from the base's selection-change callback
 * and from back presses. In selection mode the toolbar shows, the tabs hide, pager input is turned
 * off and back handling is hooked.
 */
package cn.renvofen.qscase.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import cn.renvofen.caeuicore.album.fragment.AlbumFragment
import cn.renvofen.caeuicore.album.page.AlbumPageDelegate
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.FrgLocalAlbumBinding
import cn.renvofen.qscase.ui.home.viewmodel.LocalAlbumViewModel
import com.google.android.material.tabs.TabLayout

class LocalAlbumFragment : AlbumFragment() {
    private lateinit var binding: FrgLocalAlbumBinding
    private lateinit var viewModel: LocalAlbumViewModel
    override fun getTabLayoutView(): TabLayout {
        return binding.viewTabLayout
    }

    override fun getViewPagerView(): ViewPager {
        return binding.viewPager
    }

    /**
     * These are string resource ids, not text: the photo title comes first, then the movie title.
     */
    override fun getTitles(): IntArray {
        return intArrayOf(R.string.cam_setting_photo, R.string.cam_setting_movie)
    }

    override fun getDelegate(): AlbumPageDelegate {
        return viewModel
    }

    override fun layout(): Int = R.layout.frg_local_album

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgLocalAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewInit() {
        // The view model is assigned before super.onViewInit(), so a getDelegate call made during
        // the base's setup finds it set. Reading the lateinit any earlier would throw.
        viewModel = LocalAlbumViewModel::class.java.getConstructor(
            LifecycleOwner::class.java,
            Context::class.java
        ).newInstance(this, requireContext())
        super.onViewInit()

        binding.viewActionToolbar.setTitle(resources.getString(R.string.text_phone_photo_album))
        // The button only ever enters selection mode; leaving it goes through the callbacks and
        // back handling below.
        binding.viewActionSelectViewOn.setOnClickListener { selectView(true) }
    }

    /**
     * When the base reports a selection-mode change, the local views are updated to match.
     */
    override fun onSelectViewChange(on: Boolean) {
        super.onSelectViewChange(on)
        selectView(on)
    }

    /**
     * Every view change here depends on the same flag, so calling with false undoes exactly what
     * true did. The same flag is also passed to hookBackPressed.
     */
    private fun selectView(on: Boolean) {
        enableSelectionView(on)
        binding.viewActionToolbar.visibility = if (on) View.VISIBLE else View.GONE
        hookBackPressed(on)
        binding.viewTabLayout.visibility = if (on) View.GONE else View.VISIBLE
        binding.viewPager.isUserInputEnabled = !on
        if (on) itemSelectedChange(0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The toolbar is visible only while selectView(true) is in effect, so this leaves
        // selection mode only when it is active.
        if (binding.viewActionToolbar.visibility == View.VISIBLE) selectView(false)
    }


    override fun onItemSelectedChange(selectedCount: Int) {
        super.onItemSelectedChange(selectedCount)
        itemSelectedChange(selectedCount)
    }

    private fun itemSelectedChange(count: Int) {
    }
}
