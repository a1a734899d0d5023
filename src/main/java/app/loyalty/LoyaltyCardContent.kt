/*
 * Draws the loyalty card sheet body as column content: a close icon in the top end corner that
 * calls onClick, then a column showing either the progress card or a celebration animation,
 * depending on purchasedState. Below that, a title, body text and action button switch between two
 * sets of strings on whether purchaseCount is exactly 9. The 9th purchase body is built by
 * loyaltyCardAmountText from the user's unit preference. The button calls onAction through a
 * remembered lambda.
 */
package app.loyalty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import buttons.Buttons
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import java.math.RoundingMode
import java.text.DecimalFormat
import settings.UserPreferences
import stats.StatsCards
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Built as a function of column scope, composer and changed flags so it can be passed where column
 * content is expected; onClick serves the close icon and onAction the bottom button.
 */
class LoyaltyCardContent(
    val onClick: () -> Unit,
    val purchaseCount: Int,
    val price: Price,
    val label: String,
    val subtitle: String,
    val enabled: Boolean,
    val onAction: () -> Unit,
    val purchasedState: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The scope parameter is unused, since the alignments below come from the Box and Column
     * scopes opened in Content.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, Int) function, so it runs on the caller's
        // composer; the fields it draws are captured, so it is given no changed flags.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun Content() {
        // Each modifier chain below starts from this empty Modifier.
        val companion = Modifier
        // Box holding the close icon and the card column
        Box(modifier = companion.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Close icon in the top end corner
            val closeModifier = companion.padding(dimensionResource(2131166095)).align(Alignment.TopEnd)
            // With no content description, accessibility services do not announce the icon, though
            // it stays clickable.
            Image(
                painter = painterResource(2131231669),
                contentDescription = null,
                modifier = closeModifier.clickable(onClick = onClick),
            )

            // Column with the card content
            // Start and end use the same dimension, keeping the column horizontally symmetric;
            // only the top padding uses a different one.
            val startPadding = dimensionResource(2131166098)
            val endPadding = dimensionResource(2131166098)
            // The bottom padding uses the same dimension as start and end.
            val columnModifier = companion.fillMaxWidth().padding(
                start = startPadding, top = dimensionResource(2131166099), end = endPadding,
                bottom = dimensionResource(2131166098),
            )
            Column(
                modifier = columnModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Reading the state's value during composition makes this content recompose
                // whenever purchasedState is set, switching between the card and the animation.
                val purchased = purchasedState.value as Boolean
                // Progress card while the state is set, otherwise the celebration animation
                if (purchased) {
                    StatsCards.LoyaltyCard(
                        companion.padding(horizontal = dimensionResource(2131166098)),
                        purchaseCount,
                        price,
                        label,
                        subtitle,
                        enabled,
                    )
                } else {
                    // The composition is loaded from the app's assets, and its value stays null
                    // until loading finishes.
                    val composition = rememberLottieComposition(
                        LottieCompositionSpec.Asset("loyalty_card_animation_9th_purchase_celebration.json"),
                    )
                    val animationModifier = companion.background(Color.Transparent, RectangleShape)
                        .align(Alignment.CenterHorizontally)
                    LottieAnimation(composition.value, animationModifier)
                }

                val titleModifier = companion.fillMaxWidth().padding(top = dimensionResource(2131166095))
                // Only a count of exactly 9 gets the unlocked texts; every other count, 10 and
                // above included, gets the 9th purchase prompt.
                val title = if (purchaseCount == 9) {
                    stringResource(R.string.loyalty_card_you_unlocked_title)
                } else {
                    stringResource(R.string.loyalty_card_label_9th_purchase)
                }
                val titleStyle = if (purchaseCount == 9) AppTypography.titleEmphasized else AppTypography.titleRegular
                val textColor = AppColors.textPrimary
                Text(title, titleModifier, style = titleStyle.copy(color = textColor))

                val bodyModifier = companion.fillMaxWidth().padding(bottom = dimensionResource(2131166095))
                // With 9 purchases and metric units, "22.5" goes into the kg template and that
                // result into the outer template.
                val body = if (purchaseCount == 9) {
                    loyaltyCardAmountText(
                        purchaseCount,
                        stringResource(2132018679),
                        stringResource(R.string.loyalty_card_label_pounds_of_free_stock),
                        stringResource(R.string.loyalty_card_label_kg_of_free_stock),
                    )
                } else {
                    stringResource(R.string.loyalty_card_label_description_9th_purchase)
                }
                Text(body, bodyModifier, style = AppTypography.bodyRegular.copy(color = textColor))

                val buttonModifier = companion.wrapContentSize().align(Alignment.CenterHorizontally)
                val buttonLabel = if (purchaseCount == 9) {
                    stringResource(R.string.loyalty_card_btn_learn_how)
                } else {
                    stringResource(R.string.loyalty_card_btn_order_now)
                }
                // The stored click lambda is reused unless onAction changed, so the button is not
                // handed a new lambda on every pass.
                val action = onAction
                val onButtonClick = remember(action) { { action() } }
                Buttons.actionButton(buttonModifier, buttonLabel, onButtonClick)
            }
        }
    }
}

/**
 * The 9th purchase's body: the food the purchases saved, count × 2.5 kg, or in pounds with
 * imperial units, formatted into its unit's template and then into [template].
 */
internal fun loyaltyCardAmountText(purchaseCount: Int, template: String, poundsTemplate: String, kgTemplate: String): String {
    // Uses the pounds template with imperial units and the kg template otherwise; the amount below
    // follows the same setting.
    val amountTemplate = if (UserPreferences.getInstance().usesImperialUnits) poundsTemplate else kgTemplate
    // The pattern keeps at most one decimal and drops a zero one, so 4 purchases give 10 rather
    // than 10.0.
    val format = DecimalFormat("#.#")
    // Rounding down truncates: in pounds, 9 purchases give 49.6035, shown as 49.6, and 3 give
    // 16.5345, shown as 16.5.
    format.roundingMode = RoundingMode.DOWN
    // 2.5 per purchase; 2.2046 converts kilograms to pounds
    val amount = if (UserPreferences.getInstance().usesImperialUnits) {
        String.format(amountTemplate, format.format(purchaseCount * 2.5f * 2.2046f))
    } else {
        String.format(amountTemplate, format.format(purchaseCount * 2.5f))
    }
    // The unit string is filled in first, then placed into the outer template; String.format and
    // DecimalFormat use the default locale, so the decimal separator follows it.
    return String.format(template, amount)
}
