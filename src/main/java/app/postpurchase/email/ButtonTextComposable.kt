/*
 * Invoked as an extension inside a RowScope, such as a button's content slot, it shows the
 * add-email button string in textStyle24.
 */
package app.postpurchase.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import app.ui.theme.TextStyles

/**
 * Composable for button text content.
 */
object ButtonTextComposable {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.add_email_button_text),
            style = TextStyles.textStyle24
        )
    }
}
