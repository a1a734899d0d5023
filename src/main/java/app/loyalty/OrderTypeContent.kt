/*
 * Passes its captured order fields to OrderTypeViews.orderTypeSection, together with the composer
 * argument and flags derived from the stored changed value. The flags argument of invoke is not
 * used. Every kind value leads to the same call.
 */
package app.loyalty

import com.app.tgtg.model.remote.order.OrderType
import ordertype.OrderTypeViews

class OrderTypeContent(
    val orderId: Long?,
    val orderType: OrderType,
    val flag: Boolean?,
    val onDismiss: () -> Unit,
    val modifier: f0.o_2,
    val changed: Int,
    val defaultsMask: Int,
    val kind: Int,
) : (T.m_2, Int) -> Unit {
    override fun invoke(composer: T.m_2, flags: Int) {
        when (kind) {
            0 -> {
                // The lowest bit of changed is set before conversion, so a stored 6 becomes 7.
                val i = T.t_2.D0(changed or 1)
                OrderTypeViews.orderTypeSection(
                    orderId, orderType, flag, onDismiss, modifier,
                    composer, i, defaultsMask
                )
            }

            else -> {
                val i = T.t_2.D0(changed or 1)
                OrderTypeViews.orderTypeSection(
                    orderId, orderType, flag, onDismiss, modifier,
                    composer, i, defaultsMask
                )
            }
        }
    }
}
