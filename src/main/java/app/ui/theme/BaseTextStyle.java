/*
 * Holds one y_2 built from AppColors.primary, b_2.y(16), D_2.e and labelStyle.a.f; reading
 * labelStyle makes AppTypography initialize first.
 */
package app.ui.theme;

import H0.y_2;

import M0.D_2;

import Aa.b_2;

public abstract class BaseTextStyle {
    public static final y_2 baseStyle;
    static {
        y_2 style = new y_2(AppColors.primary, b_2.y(16), D_2.e, null, null, AppTypography.labelStyle.a.f, null, 0, null, null, null, 0, null, null, 65496);
        baseStyle = style;
    }
}
