package app.common

import androidx.compose.runtime.MutableState
import app.core.DateFormatUtils

/**
 * The end of a countdown (kind 8): one that ran out shows no time left in [state]; a cancelled one
 * leaves [state] to the countdown that replaces it.
 */
class StateUpdater(private val state: MutableState<String>, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause == null) state.value = DateFormatUtils.formatTimeRemaining(0L)
    }
}
