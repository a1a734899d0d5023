package app.ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * The screens' text styles (TextStyles.java's, which Java can't build: it copies AppTypography's
 * styles through TextStyle's synthetic copy method), each one of AppTypography's with a colour:
 * a screen's heading, its body text and a button's label.
 */
object TextStyles {
    @JvmField val heading: TextStyle = AppTypography.titleStyle.copy(color = AppColors.heading)
    @JvmField val body: TextStyle = AppTypography.labelStyle.copy(color = AppColors.textColor)
    /** A card's title. */
    @JvmField val cardTitle: TextStyle = AppTypography.bodyStyle.copy(color = AppColors.cardText)
    /** A filled button's label. */
    @JvmField val textStyle24: TextStyle = AppTypography.buttonStyle.copy(color = AppColors.lightestBackground)
}
