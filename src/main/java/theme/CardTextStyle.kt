package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/** The text beside an icon on the redeem (loyalty) card's rows. */
val CardTextStyle = TextStyle(color = AppColors.textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp)
