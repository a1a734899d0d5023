/*
 * Draws nothing in its row; it only skips to the group end when the flags and the composer allow
 * skipping.
 */
package app.rewards.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

object TopBarContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        }
    }
}
