/*
 * Draws the body of an order card as a row: a leading slot with the store logo, an optional badge
 * and an optional animation, then a column of title, rating, subtitle and action button. Each
 * optional piece is shown or hidden by a MutableState holder owned by the caller. Because those
 * values are read during composition, changing them from outside recomposes the card. Taps on the
 * card body and on the action button both go to the single onClick callback, and its boolean
 * argument tells them apart.
 */
package app.order.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.model.remote.order.Order
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.app.tgtg.ui.order.RatingStars
import com.app.tgtg.ui.order.TextButtonHelper

/**
 * Declared as a ColumnScope extension, so callers can only use it inside a Column. The state
 * holders are only read here and never written, so the caller decides what the card shows.
 */
@Composable
private fun ColumnScope.OrderCardContent(
    onClick: (fromActionButton: Boolean) -> Unit,
    cardDescription: MutableState<String>,
    order: Order,
    animationName: String,
    showStoreLogo: MutableState<Boolean>,
    showStoreBadge: MutableState<Boolean>,
    storeBadgeIcon: MutableIntState,
    showAnimation: MutableState<Boolean>,
    title: String?,
    showRating: MutableState<Boolean>,
    showSubtitle: MutableState<Boolean>,
    subtitle: MutableState<String>,
    showActionButton: MutableState<Boolean>
) {
    // The content description is read from cardDescription inside the semantics block, so
    // accessibility services get the current text whenever the caller changes it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(2131166095))
            .semantics { contentDescription = cardDescription.value }
            .clickable {
                // false means the tap landed on the card body, not on the action button.
                onClick(false)
            }
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically)
        ) {
            // The logo and the animation are checked separately. If both flags are true, both are
            // drawn in the same Box and overlap.
            if (showStoreLogo.value) {
                // The placeholder resource depends on order.isDonation, so donation orders get a
                // different fallback image from regular ones.
                AsyncImage(
                    model = order.storeLogo?.currentUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(48.dp),
                    placeholder = painterResource(
                        if (order.isDonation) {
                            2131231040
                        } else {
                            2131231162
                        }
                    )
                )
                // The badge is only checked inside the logo branch, so it never appears without
                // the logo. BottomEnd alignment places it over the logo's lower corner.
                if (showStoreBadge.value) {
                    // Color.Unspecified leaves the icon's own colours untouched instead of tinting
                    // it.
                    Icon(
                        painter = painterResource(storeBadgeIcon.intValue),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.BottomEnd),
                        tint = Color.Unspecified
                    )
                }
            }
            if (showAnimation.value) {
                // The factory creates the Lottie view once. The update block runs on each
                // recomposition and sets the animation again by animationName.
                AndroidView(
                    factory = { context -> LottieAnimationView(context) },
                    modifier = Modifier
                        .height(45.dp)
                        .width(45.dp),
                    update = { view -> view.setAnimation(animationName) }
                )
            }
        }
        Spacer(modifier = Modifier.size(dimensionResource(2131166098)))
        // weight(1f) gives this column the width left over after the logo box and spacer. Long
        // titles and subtitles therefore end in an ellipsis on one line rather than pushing the
        // row wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
        ) {
            // A null title leaves out the title line completely, so the content below moves up.
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.buttonStyle.copy(
                        color = AppColors.primary,
                        textAlign = TextAlign.Start
                    )
                )
            }
            if (showRating.value) {
                // A missing overallRating is drawn as 0 stars, so the rating row still appears
                // while showRating is true.
                RatingStars(
                    rating = order.overallRating ?: 0,
                    modifier = Modifier.padding(top = dimensionResource(2131166100))
                )
            }
            if (showSubtitle.value) {
                Text(
                    text = subtitle.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(2131166096)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.overlineStyle.copy(
                        color = AppColors.primary,
                        textAlign = TextAlign.Start
                    )
                )
            }
            // The button calls onClick with true, which lets the caller tell it apart from the
            // body tap that passes false.
            if (showActionButton.value) {
                TextButtonHelper(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(2131166107)),
                    order,
                    2132019108,
                    2132019107,
                    { onClick(true) }
                )
            }
        }
    }
}
