/*
 * Forwards one untyped argument to a wrapped callback after casting it to the type that the
 * integer kind selects. This lets a single class stand in for many differently typed listeners.
 */
package app.badge.ui

import com.app.tgtg.model.local.RatingReasons
import com.app.tgtg.model.remote.badge.BadgeCTADestination
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import model.FavoriteEvent
import orderhistory.OrderRepositoryImpl as OrderListViewModel

class BadgeCallbackDispatcher(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Every cast is to a non-null type. A null argument, or one of the wrong runtime type,
        // therefore throws instead of reaching the callback.
        when (kind) {
            0 -> callback((p1 as FavoriteEvent))
            1 -> callback((p1 as Int))
            2 -> callback((p1 as Int))
            3 -> callback((p1 as BadgeCTADestination))
            4 -> callback((p1 as StoreInformation))
            5 -> callback((p1 as StoreInformation))
            6 -> callback((p1 as Boolean))
            7 -> callback((p1 as Int))
            8 -> callback((p1 as RatingReasons))
            // Strings of 1024 characters or more are dropped without notice: a 1023-character
            // string is forwarded, but a 1024-character one is not.
            9 -> if ((p1 as String).length < 1024) {
                callback(p1)
            }
            10 -> callback((p1 as Int))
            11 -> callback((p1 as SpecialReward))
            else -> {
                val string = p1 as String
                // static field read; triggers class initialization
                OrderListViewModel.stable
                callback(string)
            }
        }
    }
}
