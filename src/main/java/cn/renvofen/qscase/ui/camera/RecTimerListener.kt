package cn.renvofen.qscase.ui.camera

private class RecTimerListener(private val viewModel: ControlViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(i: Int, z: Boolean) {
        println("======recTimer $i    videoLength=${viewModel.case.videoLength}  currentWorkMode=${viewModel.case.currentWorkMode.key}")
        // In work mode 42 the elapsed time wraps around the video length
        if (z && viewModel.case.videoLength > 0 && viewModel.case.currentWorkMode.key == 42) {
            viewModel.event.onRecTimeChange(i % viewModel.case.videoLength, z)
        } else {
            viewModel.event.onRecTimeChange(i, z)
        }
    }
}
