/*
 * Each time the view is set up, registers one back callback with the activity's dispatcher, tied
 * to the view's lifecycle. The callback starts disabled. remove first drops any earlier
 * registration, so the callback is not added twice. While enabled, Back calls onBackPressed
 * instead of the activity's default handling.
 */
package m.mifan.ui.fragment

import androidx.activity.OnBackPressedCallback

/** A fragment that can take the activity's Back presses for itself (hookBackPressed(true)). */
abstract class OnBackPressedFragment : BaseFragment() {
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onViewInit() {
        super.onViewInit()
        backCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    fun hookBackPressed(hook: Boolean) {
        backCallback.isEnabled = hook
    }

    open fun onBackPressed() {}
}
