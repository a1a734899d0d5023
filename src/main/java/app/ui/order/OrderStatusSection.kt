package app.ui.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.payment.Price
import stats.StatsCards

/**
 * The user's loyalty card on an order's screen (the profile's card, StatsCards.LoyaltyCard): a tap
 * runs onClick; its terms link opens the terms and runs onTermsClick.
 */
@Composable
fun OrderStatusSection(
    count: Int,
    amount: Price?,
    termsUrl: String?,
    expiryDate: String,
    hasParcels: Boolean,
    onClick: () -> Unit,
    onTermsClick: () -> Unit,
) {
    Box(Modifier.clickable(onClick = onClick)) {
        StatsCards.LoyaltyCard(null, count, amount, termsUrl, expiryDate, hasParcels, onTermsClick)
    }
}
