/*
 * Supplies a lazy-grid item span: invoking it returns a GridItemSpan whose width in columns is
 * itemId, and each branch on kind returns that same span, so kind does not change the result.
 */
package app.badge.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class BadgeSpanItem(
    private val itemId: Int,
    private val kind: Int,
) : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        when (kind) {
            0 -> {
                return GridItemSpan(itemId)
            }
            1 -> {
                return GridItemSpan(itemId)
            }
            else -> {
                return GridItemSpan(itemId)
            }
        }
    }
}
