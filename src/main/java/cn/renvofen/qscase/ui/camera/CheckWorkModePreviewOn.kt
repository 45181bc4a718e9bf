/*
 * Calls onPreviewPlayerEvent(true) on whatever ControlViewModel.Event it is given.
 */
package cn.renvofen.qscase.ui.camera

private object CheckWorkModePreviewOn : (ControlViewModel.Event) -> Unit {
    override fun invoke(event: ControlViewModel.Event) = event.onPreviewPlayerEvent(true)
}
