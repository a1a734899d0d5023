package app.order.actions

import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/**
 * SurpriseBagFlowCollector
 *
 * Si iscrive a `stateHolder` del ViewModel dell'activity e delega
 * ogni emissione a un'istanza di [OrderStateCollector].
 * La collection non termina mai normalmente.
 *
 * CONTRATTO: nessun Job ritornato. La collection è `suspend fun`:
 * il chiamante decide come lanciarla (launch)
 */
class SurpriseBagFlowCollector(
    private val activity: SurpriseBagOrderActivity
) {
    /**
     * Suspends until the calling coroutine is cancelled. One OrderStateCollector instance handles
     * every emission.
     */
    suspend fun collect() {
        activity.viewModel().stateHolder
            .collect(OrderStateCollector(activity))
    }
}
