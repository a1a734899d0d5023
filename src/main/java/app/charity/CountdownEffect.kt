package app.charity

import androidx.compose.runtime.MutableState
import app.common.StateUpdater
import app.core.DateFormatUtils
import app.ui.partners.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Starts the countdown for the time left between [startMillis] and [endMillis].
 * When there is no end time or no time left, the timer is reset and
 * [onFinished] is called instead.
 */
internal suspend fun countdownEffect(
    endMillis: Long?,
    startMillis: Long,
    jobRef: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    timer: MutableState<String>,
    onFinished: () -> Unit
) {
    // Guard: if no end time or no time left, finish immediately
    if (endMillis == null || (endMillis - startMillis) <= 0L) {
        // Shows a zero duration so no stale countdown stays on screen before onFinished runs.
        timer.value = DateFormatUtils.formatTimeRemaining(0L)
        onFinished()
        return
    }

    // Always positive here, since the guard returned on null or non-positive spans; end 10000 and
    // start 4000 give 6000 ms.
    val delayMs = endMillis - startMillis

    // Cancel and clear a countdown job that is still running
    val existingJob = jobRef.element
    // Only one countdown may write to the timer, so an older active job is cancelled first.
    if (existingJob != null && existingJob.isActive) {
        existingJob.cancel(null)
        jobRef.element = null
    }

    // Launch a new coroutine that ticks the countdown
    val newJob = launch(
        scope,
        delay = delayMs,
        suppressDispatch = ZERO_CONTEXT,
        handler = StateUpdater(timer, 8),
        block = CountdownTick(timer)
    )

    // Stored so a later call can find and cancel this job.
    jobRef.element = newJob
}
