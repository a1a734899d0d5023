/*
 * Composable lambda that draws a toggle for the captured selected state and InteractionTracker,
 * using a rounded shape and the app's switch colour. Unless composition can skip, invoke builds
 * the colours and shape and passes them to ToggleDefaults.toggle, then returns Unit.
 */
package app.ui.compose;

import material.ToggleColors;
import material.ToggleDefaults;

import interaction.InteractionTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.UiComposer;
import runtime.UiComposerImpl;
import shapes.RoundedShape;
import shapes.RoundedShapes;
import app.ui.theme.AppColors;

public final class ComposeSwitchFunction implements Function2 {
    public final InteractionTracker item;
    public final boolean selected;

    public ComposeSwitchFunction(boolean selected, InteractionTracker item) {
        this.selected = selected;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        UiComposerImpl composerImpl;
        if ((((Number) changedArg).intValue() & 0x3) == 2 && (composerImpl = (UiComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ToggleDefaults defaults = ToggleDefaults.INSTANCE;
            long l = AppColors.switchColor;
            // The first colour slot is 0, and the same switch colour fills each of the four slots
            // after it.
            ToggleColors colors = ToggleDefaults.colors(0L, l, l, l, l, composer, 2147452927);
            RoundedShape shape = RoundedShapes.create(8);
            float f = 1;
            // The captured selected flag becomes the toggle's state; the second argument is always
            // false.
            defaults.toggle(this.selected, false, this.item, colors, shape, f, f, composer, 14352816, 0);
        }
        return Unit.INSTANCE;
    }
}
