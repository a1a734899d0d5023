/*
 * Draws the save button's label, the general save string in text style 24, and is called like a
 * function: PhoneButtonContent().
 */
package app.postpurchase.phone

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.TextStyles
import com.app.tgtg.R

object PhoneButtonContent {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.general_button_save),
            style = TextStyles.textStyle24,
        )
    }
}
