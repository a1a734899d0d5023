package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/** The title style of a coloured header bar (ParcelUtils.headerBar): light text on the bar's colour. */
object HeaderTypography {
    val title = TextStyle(color = AppColors.lightestBackground, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp)
}
