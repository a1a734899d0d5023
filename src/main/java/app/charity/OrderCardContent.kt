/*
 * Draws an order card: a circular item logo next to a column with a title and a line holding a
 * countdown, a slash and the pickup day. The countdown text is read from the timer state at each
 * composition, so any update to that MutableState makes the card recompose. The pickup day is
 * worked out from order.pickupInterval during composition.
 */
package app.charity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order
import app.core.DateFormatUtils
import app.ui.image.ItemLogo
import app.ui.text.textSize
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * useSecondLabel drives two choices together: which of two string resource ids the title shows,
 * and which half of the formatted pickup pair is used.
 */
@Composable
fun OrderCardContent(
    order: Order,
    useSecondLabel: Boolean,
    timer: MutableState<String>
) {
    // clip comes before size and background in the chain, so the 48dp primary-colour background is
    // drawn only inside the circle.
    Row(
        modifier = Modifier.padding(16.dp)
    ) {
        // Item logo
        ItemLogo(
            url = order.itemLogo?.currentUrl,
            contentDescription = null,
            modifier = Modifier.clip(CircleShape).size(48.dp).background(AppColors.primaryColor),
            placeholder = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // Title
            Text(
                text = stringResource(if (useSecondLabel) 2132017362 else 2132017368),
                style = AppTypography.labelStyle.copy(color = AppColors.primaryColor)
            )

            // Bottom alignment keeps the 18sp timer and the 13.3sp labels lined up along their
            // lower edge, and the labels' 2dp bottom padding lifts them slightly.
            Row(
                modifier = Modifier.padding(vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                val context = LocalContext.current
                // pickupInterval must be non-null here, because !! throws a NullPointerException
                // otherwise; after this line, the later safe calls on it never meet null.
                val pickupInfo = order.pickupInterval!!
                val formatted = DateFormatUtils.formatPickup(context, pickupInfo)

                // The flag picks the second or the first part of the formatted pickup time
                val pickupText = if (useSecondLabel) formatted.second else formatted.first

                val timeLabel = order.pickupInterval

                // Today is checked before tomorrow. Only when neither matches does the text fall
                // back to formatStart, which ignores pickupText, so in that case useSecondLabel
                // has no effect on the date text.
                val dateText = if (DateFormatUtils.isToday(timeLabel?.intervalStart)) {
                    stringResource(R.string.pickup_today, pickupText)
                } else if (DateFormatUtils.isTomorrowDate(order.pickupInterval?.intervalStart)) {
                    stringResource(R.string.pickup_tomorrow, pickupText)
                } else {
                    DateFormatUtils.formatStart(LocalContext.current, order.pickupInterval?.intervalStart)
                }

                // The timer and the date share the width left after the slash in a 5:8 ratio. For
                // example, 260dp left over gives the timer 100dp and the date 160dp. The timer
                // uses Visible overflow, so a long value draws past its slot, while the date is
                // cut off with an ellipsis.
                Text(
                    text = timer.value,
                    modifier = Modifier.weight(5f),
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = AppTypography.titleStyle.copy(
                        color = AppColors.primaryColor,
                        fontSize = textSize(18.sp)
                    )
                )

                // Having no weight, the slash is measured at its own width plus 16dp of horizontal
                // padding before the weighted texts share the rest of the width.
                Text(
                    text = "/",
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 2.dp),
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = AppTypography.labelStyle.copy(
                        color = AppColors.textSecondaryColor,
                        fontSize = textSize(13.3.sp)
                    )
                )
                Text(
                    text = dateText,
                    modifier = Modifier.padding(bottom = 2.dp).weight(8f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.labelStyle.copy(
                        color = AppColors.textSecondaryColor,
                        fontSize = textSize(13.3.sp)
                    )
                )
            }
        }
    }
}
