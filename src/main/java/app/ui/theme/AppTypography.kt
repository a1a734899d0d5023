package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles (AppTypography.java's, which Java can't build: Compose's TextStyle
 * constructors take value-class parameters and are synthetic to Java). Each style pairs a size
 * with a line height; the app's own font files are not in res/, so the styles use the default
 * family.
 */
object AppTypography {
    @JvmField val fontFamily: FontFamily = FontFamily.Default
    private val textFamily: FontFamily = FontFamily.Default

    @JvmField val largeTitleStyle = TextStyle(fontSize = 26.6.sp, fontWeight = FontWeight.Bold, fontFamily = textFamily, lineHeight = 32.sp)
    @JvmField val titleStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 24.sp)
    @JvmField val subtitleStyle = TextStyle(fontSize = 20.25.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 24.sp)
    @JvmField val bodyStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 24.sp)
    @JvmField val captionStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 24.sp)
    @JvmField val smallStyle = TextStyle(fontSize = 13.3.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 16.sp)
    @JvmField val labelStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = textFamily, lineHeight = 22.sp)
    @JvmField val buttonStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 22.sp)
    @JvmField val overlineStyle = TextStyle(fontSize = 13.3.sp, fontWeight = FontWeight.Normal, fontFamily = textFamily, lineHeight = 16.sp)
    @JvmField val tinyStyle = TextStyle(fontSize = 13.3.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 16.sp)
    @JvmField val headerStyle = TextStyle(fontSize = 19.2.sp, fontWeight = FontWeight.SemiBold, fontFamily = textFamily, lineHeight = 24.sp)
    @JvmField val sectionStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = textFamily, lineHeight = 24.sp)
    @JvmField val infoStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = textFamily, lineHeight = 24.sp)
    @JvmField val hintStyle = TextStyle(fontSize = 13.33.sp, fontWeight = FontWeight.Medium, fontFamily = textFamily, lineHeight = 16.sp)
    // The loyalty card sheet's title (its 9th purchase's emphasized) and body.
    @JvmField val titleEmphasized = subtitleStyle
    @JvmField val titleRegular = subtitleStyle.copy(fontWeight = FontWeight.Normal)
    @JvmField val bodyRegular = infoStyle
    // The only style with a letter spacing.
    @JvmField val errorStyle = TextStyle(fontSize = 13.3.sp, fontWeight = FontWeight.Medium, fontFamily = textFamily, letterSpacing = 0.67.sp, lineHeight = 16.sp)
}
