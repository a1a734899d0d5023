package composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** A lazy list's row, drawn for the row's index. */
fun interface ItemContent {
    @Composable
    fun Content(index: Int)
}

/**
 * The lazy list's item content that draws [block]'s row for each index. [tracked] and [key] are
 * the compiled lambda's own; the Compose compiler keys the lambda written here itself.
 */
@Suppress("UNUSED_PARAMETER")
fun ComposableContent(tracked: Boolean, key: Int, block: ItemContent): @Composable LazyItemScope.(Int) -> Unit =
    { index -> block.Content(index) }
