/*
 * Gives view models a coroutine scope on the main dispatcher that release cancels. A SupervisorJob
 * keeps one failed child from cancelling its siblings, and uncaught exceptions go to the
 * overridable onError.
 */
package m.mifan.acase.core.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

open class ScopeViewModel(
  lifecycleOwner: LifecycleOwner,
  context: Context
) : LifecycleViewModel(lifecycleOwner, context) {
  private val job: CompletableJob = SupervisorJob()

  private val errHandler: CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> onError(throwable) }

  protected open fun onError(throwable: Throwable) {
    throwable.printStackTrace()
  }

  /**
   * Declared after job and errHandler because property initializers run in order, and both must
   * already be set here.
   */
  protected val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job + errHandler)

  /**
   * Once the job is cancelled, coroutines launched in scope start already cancelled.
   */
  override fun release() {
    super.release()
    job.cancel()
  }

  /**
   * Fires for any non-null cause, which includes the cancellation raised when release runs.
   */
  fun Job.onError(block: (Throwable) -> Unit) {
    this.invokeOnCompletion { cause ->
      if (cause != null) {
        block(cause)
      }
    }
  }

  fun Job.onCompletion(block: () -> Unit) {
    // Runs on any completion, whether normal, failed or cancelled.
    this.invokeOnCompletion { block() }
  }

}
