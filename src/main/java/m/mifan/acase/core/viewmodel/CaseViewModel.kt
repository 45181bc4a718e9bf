/*
 * Adds access to CaseManager's active case on top of the coroutine-scoped view model.
 * isConnectionTargetWifi reads the Wi-Fi route address and asks CaseManager for the matching Chip.
 * It returns Chip.None when there is no address.
 */
package m.mifan.acase.core.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import m.mifan.acase.core.Case
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.Chip
import m.mifan.acase.core.getWifiRouteAddress

open class CaseViewModel(
  lifecycleOwner: LifecycleOwner,
  context: Context
) : ScopeViewModel(lifecycleOwner, context) {


  protected fun setActiveCase(chip: Chip) {
    CaseManager.setCaseInstance(chip)
  }

  protected fun isConnectionTargetWifi(): Chip {
    val ipAddress = context.getWifiRouteAddress()
    return if (ipAddress == null) {
      Chip.None
    } else {
      CaseManager.getChip(ipAddress)
    }
  }

  /**
   * Read from CaseManager on every access, so it reflects the latest setActiveCase call.
   */
  val case: Case
    get() = CaseManager.activeCase
}
