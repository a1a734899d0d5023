package base

import androidx.compose.runtime.Composable
import app.ui.screens.ScreenContent
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity

/**
 * The charity order screen's Compose part: ScreenContent's id 14, the user's loyalty card (the
 * order's item and pickup are in the screen's detail block).
 */
@Composable
fun CharityOrderContent(activity: CharityOrderActivity) {
    @Suppress("UNCHECKED_CAST")
    (ScreenContent(activity, 14) as @Composable () -> Unit)()
}
