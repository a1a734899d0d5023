package app.ui.components

import app.navigation.Navigator
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.OrderType

/** Opens the order [id]'s screen, the one for its [type]. */
fun Navigator.openOrder(id: OrderId, type: OrderType) = showOrder(orderId = id.value, orderType = type.name)
