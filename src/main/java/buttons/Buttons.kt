package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's buttons. */
object Buttons {

    /** A sheet's main action: [text] on a filled button that runs [onClick]. */
    @Composable
    fun actionButton(modifier: Modifier, text: String, onClick: () -> Unit) {
        Button(onClick = onClick, modifier = modifier) {
            Text(text)
        }
    }
}
