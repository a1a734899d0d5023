/*
 * Draws an item's tags as one horizontal row of small chips, each with white 12 sp text on a fixed
 * background colour and rounded 4 dp corners.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.model.remote.item.ItemTagInfo

/** The item's tags in a row of small chips, each showing its short text. */
@Composable
fun TagRowLayout(tags: List<ItemTagInfo>) {
    // The row neither wraps nor scrolls, so every tag sits on one line, with 4 dp between chips.
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Chips keep the list's order, and an empty list gives an empty Row.
        for (tag in tags) {
            // The background comes before the padding, so the colour fills the padded area: 6 dp
            // on each side and 2 dp above and below the text.
            Text(
                text = tag.shortText,
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier
                    .background(Color(0xFF00615F), RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            )
        }
    }
}
