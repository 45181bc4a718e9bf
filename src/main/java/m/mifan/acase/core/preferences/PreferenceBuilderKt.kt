/*
 * Shared ui type names that JSON preference entries use to select which Preference to build.
 */
@file:JvmName("PreferenceBuilderKt")

package m.mifan.acase.core.preferences

const val UIText = "UIText"

const val UISwitch = "UISwitch"

const val UIList = "UIList"

const val UIInput = "UIInput"

const val UIHeader = "UIHeader"

const val UIAction = "UIAction"

const val UISDFormat = "UISDFormat"

const val UIReset = "UIReset"
