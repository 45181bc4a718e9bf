/*
 * Abstract album screen that inflates its layout through view binding and makes the first toolbar
 * the action bar with an up arrow. A second selection toolbar takes its menu and its item clicks
 * from the AlbumToolbarActionDelegate that the subclass supplies. Subclasses show or hide that
 * toolbar with openSelectView and closeSelectView.
 */
package cn.renvofen.qscase.ui.album

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import cn.renvofen.qscase.databinding.ActivityAlbumBinding

abstract class AlbumActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAlbumBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //初始化Toolbar
        setSupportActionBar(binding.viewToolbar)
        if (supportActionBar != null) {
            val actionBar = supportActionBar as ActionBar
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        binding.viewToolbar.setNavigationOnClickListener {

        }

        //设置selecttool bar
        val toolbarActionDelegate = getToolbarActionDelegate()
        binding.viewToolbar2.setOnMenuItemClickListener {
            toolbarActionDelegate.onMenuItemClick(it)
            // Returning true reports every menu click as handled, whatever the delegate did.
            true
        }
        binding.viewToolbar2.inflateMenu(toolbarActionDelegate.inflateMenu())
        binding.viewToolbar2.setNavigationOnClickListener {
            // The navigation icon of the selection toolbar hides that toolbar again.
            closeSelectView()
        }
        binding.viewToolbar2.isSelected
    }

    protected fun openSelectView(){
        binding.viewToolbar2.visibility = View.VISIBLE
    }

    protected fun closeSelectView(){
        binding.viewToolbar2.visibility = View.GONE
    }

    abstract fun getToolbarActionDelegate(): AlbumToolbarActionDelegate
}
