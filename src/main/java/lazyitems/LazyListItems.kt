package lazyitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** LazyListScope.items with its key and content type left to their defaults. */
object LazyListItems {
    fun items(scope: LazyListScope, count: Int, itemContent: @Composable LazyItemScope.(Int) -> Unit) {
        scope.items(count, itemContent = itemContent)
    }
}
