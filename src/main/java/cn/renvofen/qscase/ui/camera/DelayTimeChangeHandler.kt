/*
 * Forwards each delay time value unchanged to the view model's onDelayTimeChange event.
 */
package cn.renvofen.qscase.ui.camera

private class DelayTimeChangeHandler(private val viewModel: ControlViewModel) : (Int) -> Unit {
    override fun invoke(time: Int) {
        viewModel.event.onDelayTimeChange(time)
    }
}
