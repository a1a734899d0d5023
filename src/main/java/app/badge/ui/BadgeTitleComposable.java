/*
 * Renders a text label from a string resource, styled from AppTypography.bodyStyle with
 * AppColors.titleColor; BadgeComposables.primaryLambda wraps this singleton.
 */
package app.badge.ui;

import material.TextComponent;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import strings.StringResources;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeTitleComposable implements Function2 {
    public static final BadgeTitleComposable INSTANCE = new BadgeTitleComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        // Same skip rule as the icon renderers: flags & 3 equal to 2 on a skipping composer keep
        // the earlier output.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).skipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String text = StringResources.stringResource(2132017224, composer);
            TextStyle bodyStyle = AppTypography.bodyStyle;
            // The style is built with TextStyle.copy from bodyStyle with titleColor passed in.
            // Only the text, this style and the composer carry values; the other Text arguments
            // are null or 0.
            TextComponent.Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.copy(3, 16744446, AppColors.titleColor, 0L, 0L, 0L, null, bodyStyle, null, null, null, null), composer, 0, 0, 65534);
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
