package app.ui.modifier

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier

/** How a tapped card shows the press. */
object ClickStyles {
    /** The theme's ripple, bounded by the card. */
    val default: Indication = ripple()
}

/** Makes a card tappable, showing the press in the given style. */
fun Modifier.clickableItem(style: Indication, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = style, onClick = onClick)
