package app.theme

import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/** The styles of texts that act when tapped. */
object ActionTextStyles {
    /** A secondary action under a card's button. */
    @JvmField val secondary: TextStyle = AppTypography.buttonStyle.copy(color = AppColors.actionColor)
}
