/*
 * Lays out one row, padded 16 dp and centred vertically. It holds the card placeholder icon, a 16
 * dp gap, the store name placeholder text in CardTextStyle, and a trailing 16 dp gap.
 */
package app.loyalty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.CardTextStyle

val CardPlaceholderContent: @Composable ColumnScope.() -> Unit = {
    val spacing = 16.dp
    val modifier = Modifier.padding(spacing)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null content description leaves the icon out of accessibility, so only the placeholder
        // text is announced.
        Image(painter = painterResource(R.drawable.ic_card_placeholder), contentDescription = null)
        Spacer(Modifier.width(spacing))
        Text(
            text = stringResource(R.string.redeem_card_store_name_placeholder),
            style = CardTextStyle
        )
        // The trailing spacer adds 16 dp after the text, on top of the row's own end padding.
        Spacer(Modifier.width(spacing))
    }
}
