package app.order.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose runtime's updateChangedFlags, which its Kotlin callers can't name (it is internal to the
 * runtime's module), for the order screen's restart lambda (SurpriseBagRefreshAction).
 */
final class ComposeFlags {
    private ComposeFlags() {
    }

    static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
