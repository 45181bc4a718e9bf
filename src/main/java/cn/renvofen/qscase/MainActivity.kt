/*
 * Builds the bottom navigation menu in code and hands tab switching to FragmentNavigation, whose
 * factory maps a menu id to a new page fragment.
 */
package cn.renvofen.qscase

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import cn.renvofen.qscase.databinding.ActivityMainBinding
import cn.renvofen.qscase.ui.home.AboutFragment
import cn.renvofen.qscase.ui.home.ConnectionFragment
import cn.renvofen.qscase.ui.home.FragmentNavigation
import cn.renvofen.qscase.ui.home.LocalAlbumFragment

/** The module's home: bottom navigation between the connection page, the local album and about. */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val menu = binding.viewBottomNav.menu
        // Clearing first drops any items declared by the layout's menu resource, so the three
        // items added here, with ids 1 to 3 and order values 0 to 2, are the only tabs.
        menu.clear()
        menu.add(Menu.NONE, NAV_CONNECTION, 0, R.string.qscase_nav_connection)
        menu.add(Menu.NONE, NAV_ALBUM, 1, R.string.text_phone_photo_album)
        menu.add(Menu.NONE, NAV_ABOUT, 2, R.string.qscase_nav_about)
        // Any id other than NAV_ALBUM and NAV_ABOUT, NAV_CONNECTION included, falls through to the
        // connection page; the second lambda always returns false.
        val navigation = FragmentNavigation(supportFragmentManager, binding.viewFragmentContainer.id, { id ->
            when (id) {
                NAV_ALBUM -> LocalAlbumFragment()
                NAV_ABOUT -> AboutFragment()
                else -> ConnectionFragment()
            }
        }, { false })
        navigation.attach(binding.viewBottomNav, NAV_CONNECTION)
    }

    companion object {
        const val NAV_CONNECTION = 1
        const val NAV_ALBUM = 2
        const val NAV_ABOUT = 3
    }
}
