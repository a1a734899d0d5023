package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.app.tgtg.model.remote.Server

/**
 * A text change that updates a state, by kind. Kind 19, the server picker's search: [filtered]
 * becomes the servers of [source] whose name holds the text (any case); while [source] is still
 * loading (null), so is [filtered].
 */
class StateUpdaters(
    private val kind: Int,
    private val source: State<List<Server>?>,
    private val filtered: MutableState<List<Server>?>,
) : (String) -> Unit {

    override fun invoke(text: String) {
        when (kind) {
            19 -> filtered.value = source.value?.filter { it.name.contains(text.trim(), ignoreCase = true) }
        }
    }
}
