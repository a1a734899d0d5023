package app.loyalty

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.CoroutineScope

/**
 * The loyalty card's sheet (the profile's loyalty card opens it): LoyaltyCardContent for the
 * user's stamps ([purchaseCount]) and the card's voucher, terms and expiry. At the 9th purchase
 * the celebration plays first; once it has ended (AnimationEndObserver) the card shows.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoyaltyCardSheet(
    purchaseCount: Int,
    price: Price,
    termsUrl: String,
    expiryDate: String,
    hasParcelsEnabled: Boolean,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
) {
    val purchasedState = remember { mutableStateOf(purchaseCount != 9) }
    if (!purchasedState.value) {
        val composition = rememberLottieComposition(
            LottieCompositionSpec.Asset("loyalty_card_animation_9th_purchase_celebration.json"),
        )
        val progress = animateLottieCompositionAsState(composition.value)
        LaunchedEffect(progress.value, block = AnimationEndObserver(progress, purchasedState, null) as suspend CoroutineScope.() -> Unit)
    }
    val content = remember(purchaseCount, price, termsUrl, expiryDate, hasParcelsEnabled) {
        LoyaltyCardContent(onDismiss, purchaseCount, price, termsUrl, expiryDate, hasParcelsEnabled, onAction, purchasedState)
    }
    ModalBottomSheet(onDismissRequest = onDismiss, content = content as @Composable ColumnScope.() -> Unit)
}
