package app.postpurchase.email

import R.b3_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import app.ui.theme.TextStyles

/**
 * Composable for button text content.
 */
object ButtonTextComposable {
    /**
     * This is a RowScope extension, so it can only be used inside a row-shaped content lambda,
     * such as a button's.
     */
    @Composable
    operator fun RowScope.invoke() {
        b3_2.b(
            text = stringResource(R.string.add_email_button_text),
            style = TextStyles.textStyle24
        )
    }
}
