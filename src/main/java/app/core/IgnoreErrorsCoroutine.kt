/*
 * Runs block in the receiver scope, catching any Throwable and logging its message instead of
 * rethrowing.
 */
package app.core

import app.log.Logger2
import app.util.StringFormatter
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ignoreErrors(block: suspend CoroutineScope.() -> Unit) {
    try {
        block.invoke(this)
    } catch (e: Throwable) {
        Logger2.instance.info(StringFormatter.format("Exception Ignored: ", e.message))
    }
}
