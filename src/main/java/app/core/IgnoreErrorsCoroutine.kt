package app.core

import app.log.Logger2
import app.util.StringFormatter
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ignoreErrors(block: suspend CoroutineScope.() -> Unit) {
    try {
        block.invoke(this)
    } catch (e: Throwable) {
        Logger2.logger.i(StringFormatter.format("Exception Ignored: ", e.message))
    }
}
