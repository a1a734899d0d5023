/*
 * Builds the body of a reward card inside a full-width column: a centered icon, a centered title,
 * a description with bold styling, a primary action button and a clickable secondary text. Each
 * item reads its image or text from the resource ids given at construction. The two callbacks are
 * called only from the button and the secondary text.
 */
package app.rewards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.text.styledText
import app.theme.ActionTextStyles
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import buttons.Buttons

class RewardCardContent(
	private val iconRes: Int,
	private val titleRes: Int,
	private val descriptionRes: Int,
	private val buttonRes: Int,
	private val onPrimaryClick: () -> Unit,
	private val onSecondaryClick: () -> Unit,
	private val secondaryRes: Int
) : @Composable (ColumnScope) -> Unit {
	@Composable
	override fun invoke(receiver: ColumnScope) {
		Box(Modifier.fillMaxWidth()) {
			// Start, top and end share one padding dimension, while the bottom uses a different
			// one.
			Column(
				Modifier.fillMaxWidth().padding(
					start = dimensionResource(2131166095),
					top = dimensionResource(2131166095),
					end = dimensionResource(2131166095),
					bottom = dimensionResource(2131166101)
				)
			) {
				// A null content description means accessibility services do not announce the
				// icon.
				Image(
					painterResource(iconRes),
					null,
					Modifier
						.padding(top = dimensionResource(2131166107))
						.align(Alignment.CenterHorizontally)
				)
				Text(
					stringResource(titleRes),
					Modifier.fillMaxWidth().padding(top = dimensionResource(2131166095)),
					style = TextStyles.heading.copy(color = AppColors.dialogText, textAlign = TextAlign.Center)
				)
				// The description string goes through styledText with a bold 16 sp span, on top of
				// the centered body style.
				Text(
					styledText(
						stringResource(descriptionRes),
						SpanStyle(color = AppColors.dialogText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
					),
					Modifier.fillMaxWidth().padding(
						start = dimensionResource(2131166098),
						top = dimensionResource(2131166107),
						end = dimensionResource(2131166098)
					),
					style = TextStyles.body.copy(color = AppColors.dialogText, textAlign = TextAlign.Center)
				)
				// Wrapping the content keeps the button at its own width, so the horizontal
				// centering takes effect.
				Buttons.actionButton(
					text = stringResource(buttonRes),
					onClick = { onPrimaryClick() },
					modifier = Modifier.wrapContentSize()
						.align(Alignment.CenterHorizontally)
						.padding(top = dimensionResource(2131166099))
				)
				// Padding comes before clickable in the chain, so the top gap lies outside the
				// touch target and only the text itself reacts to taps.
				Text(
					stringResource(secondaryRes),
					Modifier
						.padding(top = dimensionResource(2131166098))
						.align(Alignment.CenterHorizontally)
						.clickable { onSecondaryClick() },
					style = ActionTextStyles.secondary
				)
			}
		}
	}
}
