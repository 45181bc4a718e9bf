package cn.renvofen.qscase.ui

/** The qscase screens' fragment base: a layout() fragment with onViewInit. */
abstract class BaseFragment : m.mifan.ui.fragment.BaseFragment()
