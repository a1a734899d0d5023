/*
 * Composable that draws a full-width card with 12 dp rounded corners and 4 dp elevation, inset 16
 * dp on each side with 32 dp below and nothing above, and fills it with the shared invitation card
 * content.
 */
package app.loyalty

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

object InvitationHeaderContent : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Padding comes before fillMaxWidth, so the card fills the width left after the two 16 dp
        // insets; the scope and changed arguments are not used.
        Card(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 32.dp,
                ).fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            border = null,
            content = ToggleLambdaHolder.invitationCardContent,
        )
    }
}
