package base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.core.getLocalTime
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Order

/**
 * The charity order screen's Compose part: the order's item and its pickup window, as the screen's
 * view model has the order.
 */
@Composable
fun CharityOrderContent(activity: CharityOrderActivity) {
    val order: Order? by activity.orderViewModel.orderState.asFlow().collectAsState(null)
    val context = LocalContext.current
    order?.let {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = it.itemName.orEmpty())
            Text(
                text = "${context.getLocalTime(it.pickupInterval?.intervalStart)} – " +
                    context.getLocalTime(it.pickupInterval?.intervalEnd),
            )
        }
    }
}
