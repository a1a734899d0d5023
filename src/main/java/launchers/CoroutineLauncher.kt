package launchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Countdowns on a scope: launch ticks each second with the time left, on the main thread, and calls
 * onFinish there once the time is up; cancelling the job stops both.
 */
object CoroutineLauncher {

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        millis: Long,
        onFinish: () -> Unit,
        onTick: (Long) -> Unit
    ): Job = scope.launch {
        val end = System.currentTimeMillis() + millis
        var left = millis
        while (left > 0) {
            withContext(Dispatchers.Main) { onTick(left) }
            delay(minOf(1000L, left))
            left = end - System.currentTimeMillis()
        }
        withContext(Dispatchers.Main) { onFinish() }
    }

    /** The same countdown, whose end is a coroutine run on [scope]. */
    @JvmStatic
    fun startCountdown(
        scope: CoroutineScope,
        timeInMillis: Long,
        onTick: (Long) -> Unit,
        onFinish: suspend (CoroutineScope) -> Unit
    ): Job = launch(scope, timeInMillis, { scope.launch { onFinish(this) } }, onTick)
}
