package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's colours for its Compose screens. */
object AppColors {
    val background = Color(0xFFF7F5F2)
    val secondaryText = Color(0xFF5C5C5C)
}
