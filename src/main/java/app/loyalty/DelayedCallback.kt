/*
 * Waits 180000 ms, then calls the callback once; it is handed to scope.launch as its block.
 */
package app.loyalty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallback(private val onTimeout: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits three minutes before calling back.
        delay(180000L)
        // Not reached if the coroutine is cancelled during the delay.
        onTimeout()
    }
}
