package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Maps the value and runs block on the main dispatcher
suspend fun <T> withContextDelayed(
    delayMillis: Long,
    mapper: (Long) -> T,
    block: suspend (T) -> Unit
) {
    // Suspends until block finishes; both mapper and block run on Main.
    return withContext(Dispatchers.Main) { delayedEmit(delayMillis, mapper, block) }
}
