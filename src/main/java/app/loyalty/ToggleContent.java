/*
 * Composable lambda that stores the arguments of ComposeComponents.TimerBanner and replays them.
 * These are the enabled flag, time left, expiry flag, click callback, modifier, a state object,
 * the changed value and the defaults. Both switch branches make the identical call, so the kind
 * passed to the constructor does not change what is rendered.
 */
package app.loyalty;

import app.ui.components.ComposeComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final int kind;
    public final boolean isEnabled;
    public final Long timeLeft;
    public final Boolean isTimerExpired;
    public final Function0 onClick;
    public final f0.o_2 modifier;
    public final T.h0_2 updateState;
    /**
     * Stored raw. invoke sets its lowest bit and passes it through T.t_2.D0, so for example 8
     * becomes 9.
     */
    public final int changed;
    /**
     * Passed to TimerBanner unchanged as its last argument.
     */
    public final int defaults;

    public ToggleContent(boolean isEnabled, Long timeLeft, Boolean isTimerExpired, Function0 onClick, f0.o_2 modifier, T.h0_2 updateState, int changed, int defaults, int kind) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        // Boxed values are forwarded as stored, including null.
        this.timeLeft = timeLeft;
        this.isTimerExpired = isTimerExpired;
        this.onClick = onClick;
        this.modifier = modifier;
        this.updateState = updateState;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                T.m_2 composer = (T.m_2) composerObject;
                int changedFlags = T.t_2.D0(this.changed | 1);
                ComposeComponents.TimerBanner(this.isEnabled, this.timeLeft, this.isTimerExpired, this.onClick, this.modifier, this.updateState, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                T.m_2 composer = (T.m_2) composerObject;
                int changedFlags = T.t_2.D0(this.changed | 1);
                ComposeComponents.TimerBanner(this.isEnabled, this.timeLeft, this.isTimerExpired, this.onClick, this.modifier, this.updateState, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
