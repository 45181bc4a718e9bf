package cn.renvofen.qscase.ui.camera

/** UI events every camera view model sends to its screen. */
interface CaseViewModelEvent {
    fun onLoading(loading: Boolean)
    fun onShowMessage(resId: Int)
}
