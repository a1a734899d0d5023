/*
 * Draws one icon tinted with AppColors.tint as composable content; it is a stateless singleton
 * that BadgeComposables.tertiaryLambda wraps.
 */
package app.badge.ui;

import material.TextButtonHelper;

import app.ui.theme.AppColors;

import runtime.ComposeRuntime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeAltIconComposable implements Function2 {
    public static final BadgeAltIconComposable INSTANCE = new BadgeAltIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skips when the low two bits of the flags equal 2 and the composer is skipping. For
        // example, flags 6 give 6 & 3 = 2, so the earlier output is kept; flags 3 always draw.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Loads the painter for resource id 2131231695 and passes it to Icon together with the
            // tint.
            TextButtonHelper.Icon(ComposeRuntime.painterResource(2131231695, composer), null, null, AppColors.tint, composer, 3120, 4);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
