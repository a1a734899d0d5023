/*
 * Draws the phone number field's hint text in the theme's secondary text color.
 */
package app.postpurchase.phone

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColors
import com.app.tgtg.R

/** The phone number field's placeholder. */
@Composable
fun PhonePlaceholder() {
    // Loaded through stringResource, so it follows the current locale.
    Text(stringResource(R.string.add_phone_placeholder), color = AppColors.secondaryText)
}
