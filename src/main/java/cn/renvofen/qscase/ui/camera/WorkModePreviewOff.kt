/*
 * Switches the preview player off through the event it is passed.
 */
package cn.renvofen.qscase.ui.camera

private object WorkModePreviewOff : (ControlViewModel.Event) -> Unit {
    override fun invoke(event: ControlViewModel.Event) = event.onPreviewPlayerEvent(false)
}
