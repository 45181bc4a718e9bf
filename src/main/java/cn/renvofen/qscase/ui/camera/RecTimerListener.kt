/*
 * Relays each record timer tick to the UI event, printing it to standard output first.
 */
package cn.renvofen.qscase.ui.camera

private class RecTimerListener(private val viewModel: ControlViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(time: Int, isRec: Boolean) {
        println("======recTimer $time    videoLength=${viewModel.case.videoLength}  currentWorkMode=${viewModel.case.currentWorkMode.key}")
        // In work mode 42 the elapsed time wraps around the video length
        if (isRec && viewModel.case.videoLength > 0 && viewModel.case.currentWorkMode.key == 42) {
            viewModel.event.onRecTimeChange(time % viewModel.case.videoLength, isRec)
        } else {
            viewModel.event.onRecTimeChange(time, isRec)
        }
    }
}
