/*
 * Runs onViewInit once per fragment instance, and only once the view exists and the page counts as
 * visible to the user. The visibility hint, onResume and onViewCreated all call callViewInit,
 * which checks view, firstInit and isVisibleToUser together; onPause clears visibility.
 */
package m.mifan.ui.fragment

import android.os.Bundle
import android.view.View

abstract class ViewPagerFragment : BaseFragment() {

    protected var firstInit = true

    protected var isVisibleToUser = false

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        println("=============setUserVisibleHint:$isVisibleToUser")
        callViewInit()
    }

    override fun onResume() {
        super.onResume()
        isVisibleToUser = true
        callViewInit()
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callViewInit()
    }

    /**
     * All three conditions must hold, whichever callback arrives last. firstInit is cleared before
     * onViewInit runs, so later resumes or hints never repeat it.
     */
    private fun callViewInit() {
        if (view != null && firstInit && isVisibleToUser) {
            firstInit = false
            onViewInit()
        }
    }
}
