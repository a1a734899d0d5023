/*
 * Shows the short redeem guide as one text padded 16 dp on every side.
 */
package app.loyalty

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/**
 * Takes a ColumnScope receiver so it can be passed straight in as column content, for example to a
 * Card.
 */
val CardTextContent: @Composable ColumnScope.() -> Unit = {
    val modifier = Modifier.padding(16.dp)
    Text(
        text = stringResource(R.string.redeem_card_short_guide_text),
        modifier = modifier
    )
}
