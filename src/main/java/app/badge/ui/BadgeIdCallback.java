/*
 * Binds a callback to one badge, so invoking it passes that badge's id to the callback and returns
 * Unit.INSTANCE.
 */
package app.badge.ui;

import com.app.tgtg.model.remote.badge.Badge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BadgeIdCallback implements Function0 {
    public final int index;
    public final Function1 callback;
    public final Badge badge;

    /**
     * The index is the last argument. The badge is kept by reference, and getId is called only
     * when the callback is invoked, not at construction.
     */
    public BadgeIdCallback(Function1 function1, Badge badge, int i) {
        this.index = i;
        this.callback = function1;
        this.badge = badge;
    }

    @Override
    public final Object invoke() {
        // Both levels of switch lead to exactly one callback call with badge.getId() for any
        // index, followed by Unit. A null badge throws a NullPointerException before the callback
        // runs.
        switch (this.index) {
            case 0:
                switch (this.index) {
                    case 0:
                        this.callback.invoke(this.badge.getId());
                        break;
                    default:
                        this.callback.invoke(this.badge.getId());
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (this.index) {
                    case 0:
                        this.callback.invoke(this.badge.getId());
                        break;
                    default:
                        this.callback.invoke(this.badge.getId());
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
