package app.charity

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * On disposal, cancels and clears the referenced job while it is still active.
 */
class JobCancelHandler(
    private val kind: Int,
    private val labelHolder: Ref.ObjectRef<Job?>
) : DisposableEffectResult {
    override fun dispose() {
        val job = labelHolder.element
        if (job != null && job.isActive) {
            job.cancel(null)
            // Clearing the reference means later checks find no job rather than a cancelled one.
            labelHolder.element = null
        }
    }
}
