/*
 * Swaps fragments inside one container in answer to bottom navigation selections. builder turns a
 * menu id into a fragment, and block can take over a selection before any swap happens.
 */
package cn.renvofen.qscase.ui.home

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView

class FragmentNavigation(
    private val fragmentManager: FragmentManager,
    private val container: Int,
    private val builder: (Int) -> Fragment,
    private val block: (MenuItem) -> Boolean
) {
    fun navigate(id: Int) {
        // builder is called on every navigation, and its result replaces whatever the container
        // holds.
        fragmentManager.beginTransaction().replace(container, builder(id)).commit()
    }

    fun attach(nav: BottomNavigationView, defaultId: Int) {
        // The default fragment is placed before the listener is attached, so the container is
        // never left empty.
        navigate(defaultId)
        nav.setOnNavigationItemSelectedListener {
            // When block returns true, the fragment swap is skipped. Returning true from the
            // listener still marks the item as selected.
            if (block(it)) return@setOnNavigationItemSelectedListener true
            navigate(it.itemId)
            true
        }
    }

}
