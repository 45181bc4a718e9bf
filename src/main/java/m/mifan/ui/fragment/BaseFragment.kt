/*
 * Inflates the layout id from layout() without attaching it to the container, which is left to the
 * fragment manager. It then calls onViewInit from onViewCreated, once for each view created.
 * Subclasses put view setup in onViewInit, which runs again if the view is recreated.
 */
package m.mifan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** A fragment made from layout(); onViewInit runs once its view exists. */
abstract class BaseFragment : Fragment() {
    abstract fun layout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInit()
    }

    open fun onViewInit() {}
}
