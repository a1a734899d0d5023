/*
 * Composable lambda whose constructor picks one of two targets. (int, String, int) sets kind 0 and
 * renders InvitationScreensKt.SimpleMessage with the text. (modifier, int, int) sets kind 1 and
 * renders CommonComposablesKt.ModifierContent with the modifier.
 */
package app.loyalty;

import app.ui.common.CommonComposablesKt;
import app.ui.order.InvitationScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final int kind;
    public final int primary;
    /**
     * Holds the String for kind 0 and the f0.o_2 modifier for kind 1, and invoke casts it back
     * according to kind.
     */
    public final Object argument;
    public final int secondary;

    public SwitchableContent(int primary, String text, int secondary) {
        this.kind = 0;
        this.primary = primary;
        this.argument = text;
        this.secondary = secondary;
    }

    public SwitchableContent(f0.o_2 modifier, int primary, int secondary) {
        this.kind = 1;
        this.argument = modifier;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        T.m_2 composer = (T.m_2) composerObject;
        switch (this.kind) {
            case 0: {
                String text = (String) this.argument;
                InvitationScreensKt.SimpleMessage(this.primary, T.t_2.D0(this.secondary | 1), composer, text);
                return Unit.INSTANCE;
            }
            default: {
                f0.o_2 modifier = (f0.o_2) this.argument;
                // The roles swap from kind 0: here primary gets its lowest bit set and goes
                // through D0, while secondary is passed unchanged.
                CommonComposablesKt.ModifierContent(modifier, composer, T.t_2.D0(this.primary | 1), this.secondary);
                return Unit.INSTANCE;
            }
        }
    }
}
