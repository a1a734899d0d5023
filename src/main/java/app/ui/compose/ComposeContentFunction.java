/*
 * Composable lambda that draws a rounded card in the app's card colour and fills it with a
 * CardContentFunction. That content function receives every setting captured here, unchanged and
 * in constructor order. The constructor only stores values; invoke runs during composition with a
 * composer and a changed-flags int, and either skips the group or emits the card, always returning
 * Unit.
 */
package app.ui.compose;

import androidx.compose.ui.layout.LayoutModifier;

import cards.CardLayout;

import material.SurfaceColors;
import material.SurfaceDefaults;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import graphics.TextFieldSpec;
import runtime.ComposeHelpers;
import runtime.UiComposer;
import runtime.UiComposerImpl;
import shapes.RoundedShape;
import shapes.RoundedShapes;
import app.ui.theme.AppColors;

public final class ComposeContentFunction implements Function2 {
    public final long borderColor;
    public final Integer badge;
    public final TextFieldSpec textField;
    public final LayoutModifier modifier;
    public final long containerColor;
    public final Integer trailingIcon;
    public final int flags;
    public final long textColor;
    public final int style;
    public final Integer leadingIcon;
    public final Function0 onDismiss;
    public final Function0 onClick;

    public ComposeContentFunction(LayoutModifier modifier, int style, Integer leadingIcon, TextFieldSpec textField, Integer trailingIcon, long containerColor, Function0 onClick, Integer badge, int flags, long textColor, Function0 onDismiss, long borderColor) {
        this.modifier = modifier;
        this.style = style;
        this.leadingIcon = leadingIcon;
        this.textField = textField;
        this.trailingIcon = trailingIcon;
        this.containerColor = containerColor;
        this.onClick = onClick;
        this.badge = badge;
        this.flags = flags;
        this.textColor = textColor;
        this.onDismiss = onDismiss;
        this.borderColor = borderColor;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        UiComposerImpl composerImpl;
        // Skips only when the low two bits of the changed flags equal 2 and the composer reports
        // that it may skip; the group's earlier output is then kept as is.
        if ((((Number) changedArg).intValue() & 0x3) == 2 && (composerImpl = (UiComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The corner value 12 goes straight to RoundedShapes.create.
            RoundedShape shape = RoundedShapes.create(12);
            SurfaceColors colors = SurfaceDefaults.colors(AppColors.cardColor, composer, 6);
            // The content lambda is registered under a fixed key so the composer can match this
            // group across recompositions; a new CardContentFunction is still built on each call
            // that is not skipped.
            CardLayout.card(null, shape, colors, null, null, ComposeHelpers.composableLambda(composer, 1736406915, new CardContentFunction(this.modifier, this.style, this.leadingIcon, this.textField, this.trailingIcon, this.containerColor, this.onClick, this.badge, this.flags, this.textColor, this.onDismiss, this.borderColor)), composer, 196608, 25);
        }
        return Unit.INSTANCE;
    }
}
