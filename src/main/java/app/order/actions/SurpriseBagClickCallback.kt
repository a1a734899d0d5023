/*
 * Click callback whose target depends on kind. Kinds 0 and 2 open the order details. Any other
 * kind opens the order's store, but does nothing for charity orders.
 */
package app.order.actions

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order

class SurpriseBagClickCallback(
	private val activity: SurpriseBagOrderActivity,
	private val order: Order,
	private val kind: Int
) : kotlin.jvm.functions.Function0<Unit> {

	constructor(order: Order, activity: SurpriseBagOrderActivity, kind: Int) : this(activity, order, kind)

	override fun invoke() {
		when (kind) {
			0, 2 -> {
				activity.openOrderDetails(order)
			}
			else -> {
				if (!order.isCharity) {
					activity.openStore(order.storeId)
				}
			}
		}
	}
}
