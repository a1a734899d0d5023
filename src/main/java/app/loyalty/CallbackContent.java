/*
 * Composable lambda that renders one of two ActionButton composables with a stored click callback,
 * enabled flag and changed value. The constructor used picks the target: (onClick, enabled,
 * changed) sets kind 0 for ComposeComponents.ActionButton, and (enabled, onClick, changed) sets
 * kind 1 for InvitationScreensKt.ActionButton.
 */
package app.loyalty;

import app.ui.components.ComposeComponents;
import app.ui.order.InvitationScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackContent implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;

    public CallbackContent(Function0 onClick, boolean enabled, int changed) {
        this.kind = 0;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    public CallbackContent(boolean enabled, Function0 onClick, int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        T.m_2 composer = (T.m_2) composerObject;
        switch (this.kind) {
            case 0: {
                // The stored changed value is passed with its lowest bit forced on (for example, 4
                // becomes 5) before going through T.t_2.D0. The incoming changed argument is
                // ignored.
                ComposeComponents.ActionButton(T.t_2.D0(this.changed | 1), composer, this.onClick, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                InvitationScreensKt.ActionButton(T.t_2.D0(this.changed | 1), composer, this.onClick, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
