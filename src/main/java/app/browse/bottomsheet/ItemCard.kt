/*
 * Draws one item as a clickable card row with cover image, name, pickup time, optional rating and
 * first tag, and overlays a price label at the bottom-right. pickupOnly switches the time line
 * between a countdown to the interval end and text from buildPickupText. buildPickupText chooses
 * Today, Tomorrow, a formatted range or an unavailable message from the item's state and pickup
 * interval. alpha dims the card, and a click hands the item back through onClick.
 */
package app.browse.bottomsheet

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.AverageOverallRating
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.DecimalFormat
import app.core.DateFormatUtils
import pricing.PriceFormatter
import app.ui.components.AppUiUtils
import app.ui.modifier.ClickStyles
import app.ui.modifier.clickableItem
import app.ui.price.PriceViews
import app.core.ItemViewUtils
import app.ui.text.ItemTexts
import app.ui.theme.AppColors
import app.util.ParcelUtils
import coil.compose.rememberAsyncImagePainter

/**
 * Declared with a ColumnScope receiver, so it can only be called inside a Column.
 */
@Composable
fun ColumnScope.ItemCard(
    alpha: Float,
    onClick: (BasicItem) -> Unit,
    item: BasicItem,
    context: Context,
    pickupOnly: Boolean,
) {
    // The click area covers the whole card box, including the price overlay, and passes the item
    // itself to onClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground, RectangleShape)
            .alpha(alpha)
            .clickableItem(ClickStyles.default) { onClick.invoke(item) }
    ) {
        // IntrinsicSize.Min gives the row a definite height, so the image and tag box can use
        // fillMaxHeight to match the text column.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            val url = item.information.coverPicture.currentUrl
            Image(
                painter = rememberAsyncImagePainter(url),
                contentDescription = null,
                modifier = Modifier
                    .padding(2.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxHeight(1.0f)
                    .width(76.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Crop,
            )
            // The weight lets the text column take the width left after the fixed 76dp image and
            // the unweighted tag box.
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 8.dp, top = 12.dp, bottom = 12.dp)
                    .weight(0.9f, fill = true),
                verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterVertically),
            ) {
                ItemTexts.NameText(ItemViewUtils.getItemName(context, item))
                // With pickupOnly the line shows the time left until the interval end. Otherwise
                // the built text is converted to a plain String, so any span color set in
                // buildPickupText does not reach TimeText.
                if (pickupOnly) {
                    val endTime = item.pickupInterval.intervalEnd
                    AppUiUtils.showTimeLeft(times = endTime)
                } else {
                    val timeSpannable = buildPickupText(context, item)
                    val timeString = timeSpannable.toString()
                    AppUiUtils.TimeText(time = timeString)
                }
                val averageOverallRating: AverageOverallRating? =
                    item.information.averageOverallRating
                val rating = averageOverallRating?.rating
                // The rating line appears only when a rating exists. The pattern "#.0" always
                // shows one decimal and rounds half-even: 4.25 becomes 4.2, and 0.5 becomes .5
                // because the integer digit is optional.
                if (rating != null) {
                    val formatted = DecimalFormat("#.0").format(rating.toDouble())
                    ItemViewUtils.ratingText(
                        ratingText = formatted,
                    )
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.Top)
                    .fillMaxHeight(1.0f)
            ) {
                val itemTags = item.itemTags
                // Only the first tag is shown; a null or empty tag list leaves this box empty.
                val firstTag: ItemTagInfo? = itemTags?.firstOrNull()
                if (firstTag != null) {
                    ParcelUtils.tagChip(
                        tagInfo = firstTag,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 8.dp, end = 8.dp),
                    )
                }
            }
        }
        Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            // Dynamic pricing takes precedence over pickupOnly for the icon; with neither, the
            // label gets no icon.
            val labelRes: Int? = when {
                item.information.dynamicPriceInfo != null -> R.drawable.ic_dynamic_price
                pickupOnly -> R.drawable.ic_soon
                else -> null
            }
            val displayPrice = item.information.displayPrice
            val priceText = PriceFormatter.format(
                price = displayPrice,
                perItem = 1,
            )
            PriceViews.priceLabel(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(10.dp),
                priceText = priceText,
                icon = labelRes,
            )
        }
    }
}

/**
 * Returns the pickup text for a card. A dated line is built only when the item is not
 * INACTIVE_TODAY and the interval has both a start and an end; every other case gets the
 * "currently not available" string.
 */
private fun buildPickupText(
    context: Context,
    item: BasicItem
): CharSequence {
    val interval: PickupInterval? = item.pickupInterval
    val itemState = item.itemState
    val primaryColor = ContextCompat.getColor(context, R.color.primary)

    when {
        itemState != ItemState.INACTIVE_TODAY && interval?.intervalStart != null &&
                interval.intervalEnd != null
            -> {
            when {
                // Today is checked before Tomorrow; a start on neither day falls through to
                // formatRange, which omits the leading space.
                DateFormatUtils.isToday(interval.intervalStart!!) -> {
                    return SpannableStringBuilder()
                        .append(context.getString(R.string.today))
                        .append("  ")
                        .append(
                            DateFormatUtils.formatInterval(
                                context = context,
                                interval = interval,
                            )
                        )
                }

                DateFormatUtils.isTomorrow(interval.intervalStart!!) -> {
                    return SpannableStringBuilder()
                        .append(context.getString(R.string.tomorrow))
                        .append("  ")
                        .apply {
                            // The span starts after the Tomorrow label and the two spaces, so only
                            // the interval text is colored. SPAN_INCLUSIVE_EXCLUSIVE extends the
                            // color to text inserted at the span start but not at its end.
                            val spanStart = this.length
                            this.append(
                                DateFormatUtils.formatInterval(
                                    context = context,
                                    interval = interval,
                                )
                            )
                            val spanEnd = this.length
                            this.setSpan(
                                ForegroundColorSpan(primaryColor),
                                spanStart,
                                spanEnd,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                }

                else -> {
                    return DateFormatUtils.formatRange(
                        context = context,
                        interval = interval,
                        spaceBefore = false,
                    )
                }
            }
        }

        else -> {
            return SpannableStringBuilder(
                context.getString(
                    R.string.currently_not_available
                )
            )
        }
    }
}
