package app.charity

import androidx.compose.runtime.MutableState
import app.core.DateFormatUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A countdown adds nothing to its scope's context. */
internal val ZERO_CONTEXT: CoroutineContext = EmptyCoroutineContext

/** A countdown's tick: shows the time left in [timer], e.g. "00:04:05". */
class CountdownTick(private val timer: MutableState<String>) : (Long) -> Unit {
    override fun invoke(millisLeft: Long) {
        timer.value = DateFormatUtils.formatTimeRemaining(millisLeft)
    }
}
