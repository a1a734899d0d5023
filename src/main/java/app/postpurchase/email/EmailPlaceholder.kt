/*
 * Draws the e-mail field's hint text in the theme's secondary text color.
 */
package app.postpurchase.email

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColors
import com.app.tgtg.R

/** The e-mail field's placeholder. */
@Composable
fun EmailPlaceholder() {
    // Loaded through stringResource, so it follows the current locale.
    Text(stringResource(R.string.add_email_placeholder), color = AppColors.secondaryText)
}
