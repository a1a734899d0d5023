package app.ui.order

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A reward's full text (what it gives); none draws an empty text. */
@Composable
fun RewardText(text: String?) {
    Text(text = text.orEmpty())
}
