package app.rewards.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.app.tgtg.R
import app.ui.theme.AppColors

/** A card's close icon, inside its close button. */
val CloseIconContent: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.loyalty_card_close), contentDescription = null, tint = AppColors.cardText)
}
