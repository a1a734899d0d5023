/*
 * Shows one charity text from a string resource as a single padded, styled Text, drawn from inside
 * an AnimatedVisibilityScope content block.
 */
package app.charity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

object AnimatedTextContent {
    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can only be called inside an
     * animated-visibility content lambda, although the body never uses that scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {

        // The 40dp top padding is much larger than the 8dp bottom padding, so this text sits
        // further from the content above than from the content below.
        Text(
            text = stringResource(R.string.charity_animated_text),

            modifier = Modifier.padding(
                start = 16.dp,
                top = 40.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            // Apply our infoStyle text style
            style = AppTypography.infoStyle.copy(
                color = AppColors.textColor  // Text color
            )
        )
    }
}
