/*
 * On any init failure, hides the loading indicator and ignores the throwable itself.
 */
package cn.renvofen.qscase.ui.camera

private class InitErrorHandler(private val event: ControlViewModel.Event) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        event.onShowLoading(false)
    }
}
