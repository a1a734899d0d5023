package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/** The texts of an item card. */
object ItemTexts {

    /** The item's name: bold, on one line, cut off with an ellipsis. */
    @Composable
    fun NameText(text: String) {
        Text(text, color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
