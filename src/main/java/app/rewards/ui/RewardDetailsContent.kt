/*
 * Renders a referral reward card or builds a tap modifier, depending on the stored kind. For a
 * nonzero kind, the card type in the reward details picks an icon, a title and a description,
 * bundled as a ReferralCardItem. A row then lays out the icon beside a column that holds the
 * title, an optional close button and the description. For kind 0, the receiver is taken as a
 * Modifier and extended with a click handler that shows no indication. The same invite callback
 * drives the close button and is also passed to that click handler.
 */
package app.rewards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.C2CRewardDetails
import com.app.tgtg.model.remote.profile.response.ReferralCardType
import app.components.ReferralCardItem
import app.text.styledText
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import util.DateUtils
import lambdas.ClickableLambda

class RewardDetailsContent(
	private val details: C2CRewardDetails,
	private val onInviteClick: () -> Unit,
	private val kind: Int
) : @Composable (Any?) -> Any? {
	@Composable
	override fun invoke(receiver: Any?): Any? {
		// Any nonzero kind draws the card and returns Unit; only 0 falls through to the modifier
		// path, which throws ClassCastException if the receiver is not a Modifier.
		if (kind != 0) {
			val type = details.type
			val raw_param = when (type) {
				ReferralCardType.INVITE_FRIENDS -> {
					// Both counts measure the time left until the referral period end. For
					// example, 0 days and 5 hours selects the hour-based title and a plural string
					// with quantity 5.
					val days = DateUtils.daysUntil(DateUtils.parseDate(details.c2cReferralPeriodEndAtUtc), true).toInt()
					val hours = DateUtils.hoursUntil(DateUtils.parseDate(details.c2cReferralPeriodEndAtUtc)).toInt()
					val titleRes = if (days >= 1) 2132017329 else 2132017330
					// the placeholders are passed through so the text keeps them
					val description = if (days >= 1) {
						LocalContext.current.resources
							.getQuantityString(2131886088, days, "%1\$s", days, "%2\$s")
					} else {
						LocalContext.current.resources
							.getQuantityString(2131886089, hours, "%1\$s", hours, "%2\$s")
					}
					ReferralCardItem(
						R.drawable.ic_invite_friends,
						titleRes,
						description,
						true
					)
				}
				ReferralCardType.ALL_REWARDS_ACHIEVED -> ReferralCardItem(
					R.drawable.ic_reward,
					R.string.referrals_all_rewards_achieved_message,
					stringResource(2132017325)
				)
				// This branch sets showClose by name; when showClose is on, the title gains top
				// and end padding and a close button appears beside it.
				ReferralCardType.CAMPAIGN_EXPIRED -> ReferralCardItem(
					R.drawable.ic_sad,
					R.string.referrals_campaign_not_valid_anymore_message,
					stringResource(2132017327),
					showClose = true
				)
				else -> throw NoWhenBranchMatchedException()
			}
			Row {
				Image(
					painterResource(raw_param.iconRes),
					null,
					Modifier
						.align(Alignment.CenterVertically)
						.padding(start = dimensionResource(2131166095), end = dimensionResource(2131166107))
				)
				Column(Modifier.padding(dimensionResource(2131166095))) {
					Row {
						// weight(1f) lets the title fill whatever width the close button leaves,
						// so the button stays at the row's end.
						Text(
							stringResource(raw_param.titleRes),
							Modifier
								.padding(
									top = if (raw_param.showClose) dimensionResource(2131166107) else 0.dp,
									end = if (raw_param.showClose) dimensionResource(2131166098) else 0.dp
								)
								.fillMaxWidth()
								.align(Alignment.Bottom)
								.weight(1f),
							style = TextStyles.cardTitle.copy(color = AppColors.cardText, textAlign = TextAlign.Start)
						)
						if (raw_param.showClose) {
							IconButton(
								onClick = { onInviteClick() },
								modifier = Modifier.size(20.dp),
								content = CloseIconContent
							)
						}
					}
					// Only when formatDescription is set does the description go through
					// styledText with a bold span; otherwise it is shown as plain text.
					if (raw_param.formatDescription) {
						Text(
							styledText(
								raw_param.description,
								SpanStyle(color = AppColors.cardText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
							),
							Modifier.fillMaxWidth().padding(top = dimensionResource(2131166094)),
							style = TextStyles.body.copy(color = AppColors.cardText, textAlign = TextAlign.Start)
						)
					} else {
						Text(
							raw_param.description,
							Modifier.fillMaxWidth().padding(top = dimensionResource(2131166094)),
							style = TextStyles.body.copy(color = AppColors.cardText, textAlign = TextAlign.Start)
						)
					}
				}
			}
			// The drawing path ends here with Unit, while the kind 0 path yields a Modifier.
			return Unit
		}
		// clickable without an indication
		return (receiver as Modifier).clickable(
			interactionSource = remember { MutableInteractionSource() },
			indication = null,
			onClick = ClickableLambda(
				7,
				details,
				onInviteClick
			)
		)
	}
}
