package tagstyle

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors

/** The colours of an item's tag chip, by the tag's id: light text on the app's primary colour. */
object TagColors {
    fun backgroundColor(id: String): Color = AppColors.primary

    fun textColor(id: String): Color = AppColors.lightestBackground
}
