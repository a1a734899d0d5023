package app.ui.partners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Counts [delay] milliseconds down in [scope] (with [suppressDispatch] added to its context): [block]
 * gets the time left at once and then each second; [handler] runs when the countdown ends or is
 * cancelled.
 */
fun launch(
    scope: CoroutineScope,
    delay: Long,
    suppressDispatch: CoroutineContext,
    handler: (Throwable?) -> Unit,
    block: (Long) -> Unit
): Job {
    val job = scope.launch(suppressDispatch) {
        var left = delay
        while (left > 0) {
            block(left)
            val step = minOf(left, 1000L)
            kotlinx.coroutines.delay(step)
            left -= step
        }
    }
    job.invokeOnCompletion(handler)
    return job
}
