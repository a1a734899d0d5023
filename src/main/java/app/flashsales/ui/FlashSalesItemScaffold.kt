/*
 * Lays out the flash-sale item screen as a column: a header bar whose back goes through the
 * activity's back dispatcher, then one of three states. Loading is checked first, then a null item
 * shows the server error, and otherwise the details are shown above the Reserve button. The
 * countdown comes from the activity's view model as Compose state, so it recomposes as the time
 * changes. enabled picks between the collect-within countdown and the sold-out label, and also
 * switches the button on or off.
 */
package app.flashsales.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.DateFormatUtils
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import com.app.tgtg.R
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import pricing.PriceFormatter

/**
 * The flash-sale item screen: a back bar; the loader while loading; the item's name, store and
 * price with the time left to collect it, or sold out; Reserve, which works while [enabled].
 */
@Composable
fun FlashSalesItemScaffold(enabled: Boolean, activity: FlashSalesItemActivity, loading: Boolean, item: BasicItem?) {
    // collectAsState subscribes to the view model's timeLeft flow and reads its current value on
    // each recomposition.
    val timeLeft by activity.viewModel().timeLeft.collectAsState()
    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        ParcelUtils.headerBar(AppColors.primary, R.string.flash_sale_status) { activity.onBackPressedDispatcher.onBackPressed() }
        when {
            loading -> ParcelUtils.Loader(Modifier.padding(16.dp))
            item == null -> Text(stringResource(R.string.server_error), Modifier.padding(16.dp), style = AppTypography.labelStyle)
            else -> {
                // weight(1f) gives the details all the height that is left over, which pushes the
                // Button to the bottom of the screen.
                Column(Modifier.weight(1f).padding(16.dp)) {
                    Text(item.information.name.orEmpty(), style = AppTypography.titleStyle, color = AppColors.textColor)
                    // Uses the store name with its branch, then the plain store name, and an empty
                    // string when both are null.
                    Text(item.store.storeNameAndBranch ?: item.store.storeName.orEmpty(), style = AppTypography.labelStyle, color = AppColors.textSecondaryColor)
                    Text(PriceFormatter.formatPrice(item.information.displayPrice, 1), Modifier.padding(top = 8.dp), style = AppTypography.bodyStyle, color = AppColors.textColor)
                    if (enabled) {
                        Text(stringResource(R.string.collect_within), Modifier.padding(top = 16.dp), style = AppTypography.labelStyle, color = AppColors.textColor)
                        Text(DateFormatUtils.formatTimeRemaining(timeLeft), style = AppTypography.bodyStyle, color = AppColors.textColor)
                    } else {
                        Text(stringResource(R.string.flash_sale_sold_out), Modifier.padding(top = 16.dp), style = AppTypography.bodyStyle, color = AppColors.error)
                    }
                }
                // While enabled is false, the button ignores taps, so onReserveClicked is reached
                // only for an item that isn't sold out.
                Button(onClick = { activity.onReserveClicked() }, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.item_view_reserve))
                }
            }
        }
    }
}
