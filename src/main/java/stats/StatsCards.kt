/*
 * Draws profile cards in Compose. Co2SavedCard and MoneySavedCard each turn their response into
 * one display string and pass the title, value and tap handler to the private StatCard, which
 * stacks a small title over the value and makes the whole card clickable. LoyaltyCard lays out its
 * own card and shows each optional line only when that line's input is present. Labels come from
 * string resources, and prices go through PriceFormatter.formatPrice.
 */
package stats

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import java.util.Locale
import pricing.PriceFormatter

/** The profile's impact cards and the loyalty card. */
object StatsCards {

    /** The CO2e the user avoided, under the title [titleRes]; a tap opens the CO2e screen. */
    @Composable
    fun Co2SavedCard(modifier: Modifier, titleRes: Int, co2eSaved: Co2eSavedResponse?, onClick: () -> Unit) {
        // A missing response shows 0.0. The kilograms get one decimal in the device locale, so
        // 12.345 becomes 12.3, or 12,3 where a comma is the decimal mark, before filling
        // profile_co2e_kg.
        StatCard(
            modifier,
            stringResource(titleRes),
            stringResource(R.string.profile_co2e_kg, String.format(Locale.getDefault(), "%.1f", co2eSaved?.co2eSavedKg ?: 0.0)),
            onClick,
        )
    }

    /** The money the user saved, under the title [titleRes]; a tap opens the money saved screen. */
    @Composable
    fun MoneySavedCard(modifier: Modifier, titleRes: Int, moneySaved: MoneySavedResponse?, onClick: () -> Unit) {
        // With no response yet, null reaches formatPrice, and whatever text it returns is shown as
        // the value.
        StatCard(modifier, stringResource(titleRes), PriceFormatter.formatPrice(moneySaved?.moneySaved, 1), onClick)
    }

    /**
     * The user's loyalty card: the stamps collected, the voucher a full card earns, when it expires,
     * whether parcels count, and a link to its terms (opened, then onTermsClick runs).
     */
    @Composable
    fun LoyaltyCard(
        modifier: Modifier?,
        stamps: Int,
        voucherRewardAmount: Price?,
        termsUrl: String?,
        expiryDate: String,
        hasParcelsEnabled: Boolean,
        onTermsClick: () -> Unit = {},
    ) {
        // This is read in the composable body because a CompositionLocal can't be read from the
        // non-composable click lambda below.
        val uriHandler = LocalUriHandler.current
        // A null modifier falls back to an empty Modifier, and full width and 16dp padding are
        // always appended after whatever the caller passed.
        Card(modifier = (modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(text = stringResource(R.string.profile_loyalty_title), style = MaterialTheme.typography.titleSmall)
                Text(text = stringResource(R.string.profile_loyalty_stamps, stamps), style = MaterialTheme.typography.bodyMedium)
                // The reward line appears only when an amount is known, formatted the same way as
                // the money saved card.
                if (voucherRewardAmount != null) {
                    Text(
                        text = stringResource(R.string.profile_loyalty_reward, PriceFormatter.formatPrice(voucherRewardAmount, 1)),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // An empty expiryDate hides the line. The parameter is not nullable, so an empty
                // string is the only way to leave the line out.
                if (expiryDate.isNotEmpty()) {
                    Text(text = stringResource(R.string.profile_loyalty_expiry, expiryDate), style = MaterialTheme.typography.bodySmall)
                }
                if (hasParcelsEnabled) {
                    Text(text = stringResource(R.string.profile_loyalty_parcels), style = MaterialTheme.typography.bodySmall)
                }
                // isNullOrEmpty smart-casts termsUrl to String for openUri. A tap opens the
                // address first and calls onTermsClick after it.
                if (!termsUrl.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.profile_loyalty_terms),
                        modifier = Modifier.clickable { uriHandler.openUri(termsUrl); onTermsClick() }.padding(top = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }

    /**
     * Click handling is added after the caller's modifier, so any padding the caller sets lies
     * outside the clickable area.
     */
    @Composable
    private fun StatCard(modifier: Modifier, title: String, value: String, onClick: () -> Unit) {
        Card(modifier = modifier.clickable(onClick = onClick)) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(text = title, style = MaterialTheme.typography.bodySmall)
                Text(text = value, style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}
