/*
 * Draws one icon tinted with AppColors.tint as composable content;
 * BadgeComposables.secondaryLambda wraps this singleton, and it ends up as the button content for
 * BadgeContentLambda index 0.
 */
package app.badge.ui;

import material.TextButtonHelper;

import app.ui.theme.AppColors;

import runtime.ComposeRuntime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeIconComposable implements Function2 {
    public static final BadgeIconComposable INSTANCE = new BadgeIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Skips when flags & 3 equals 2 and the composer is skipping. For example, flags 2 keep
        // the earlier output, while flags 1 draw.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Loads the painter for resource id 2131231643 and passes it to Icon together with the
            // tint.
            TextButtonHelper.Icon(ComposeRuntime.painterResource(2131231643, composer), null, null, AppColors.tint, composer, 3120, 4);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
