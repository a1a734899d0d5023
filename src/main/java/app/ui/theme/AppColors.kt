package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's Compose colours, by the names its screens read them. Text colours are dark on the
 * light backgrounds and light on the dark ones (primary, accent), so text stays readable.
 */
object AppColors {
    val primary = Color(0xFF00615F)
    val primaryColor = primary
    val accent = Color(0xFF00857E)
    val background = Color(0xFFF7F5F2)
    val backgroundColor = background
    val lightestBackground = Color(0xFFFFFFFF)
    val cardBackground = Color(0xFFFFFFFF)
    val cardColor = cardBackground
    val cardText = Color(0xFF1F2A2A)
    val DialogBackground = Color(0xFFFFFFFF)
    val dialogText = Color(0xFF1F2A2A)
    val textColor = Color(0xFF1F2A2A)
    val textPrimary = textColor
    val titleColor = textColor
    val heading = Color(0xFF00403F)
    val headingColor = heading
    val textSecondaryColor = Color(0xFF5A6666)
    val secondaryText = Color(0xFF5C5C5C)
    val linkColor = accent
    val actionColor = accent
    val tint = primary
    val iconTint = primary
    val switchColor = accent
    val border = Color(0xFFD0D5D4)
    val dashedLine = border
    val error = Color(0xFFB3261E)
    val errorBackground = Color(0xFFFCE8E6)
    val danger = error
    val dangerBackground = errorBackground
    val warning = Color(0xFF8A5A00)
    val successText = Color(0xFF1E6B3A)
}
