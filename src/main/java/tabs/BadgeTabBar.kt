/*
 * Shows an explanation dialog for a feature on the badges screen; the feature type picks the text,
 * and the caller's two callbacks decide what dismissing and confirming do.
 */
package tabs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import info.FeatureType

/** The badges screen's sheets. */
object BadgeTabBar {

    /** Explains a feature under the screen's title; the button confirms, and leaving dismisses. */
    @Composable
    fun infoSheet(modifier: Modifier?, featureType: FeatureType, title: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        // The when is used as a value, so every FeatureType needs a branch here, and a new value
        // must get its text before this compiles.
        val text = when (featureType) {
            FeatureType.BADGES -> stringResource(R.string.badges_info)
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.badges_info_ok)) } },
            modifier = modifier ?: Modifier,
            title = { Text(title) },
            text = { Text(text) },
        )
    }
}
