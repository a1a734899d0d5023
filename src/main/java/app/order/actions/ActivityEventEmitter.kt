package app.order.actions

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.FlowCollector

/**
 * ActivityEventEmitter
 *
 * Raccoglie gli eventi della [SurpriseBagOrderActivity] e li smista per [eventType]:
 * - **0** = "share": apre la share sheet di sistema se `viewModel().order` è popolato.
 * - **altro** = "state change": mappa l'`OrderState` emesso sul metodo
 *   `SurpriseBagOrderActivity.transitionTo(...)` corretto e lo delega.
 *
 * CONTRATTO: nessun Job ritornato. La collection è `suspend fun`.
 */
class ActivityEventEmitter(
    private val eventType: Int,
    private val activity: SurpriseBagOrderActivity
): FlowCollector<Any?>{
    /**
     * The value's type must match eventType: String? for 0, OrderState? for anything else.
     * Otherwise the casts below throw ClassCastException.
     */
    override suspend fun emit(value: Any?){
       when(eventType){
           0 -> {
               // share
               val shareText = value as String?

               val currentOrder = activity.viewModel().order.value ?: return

            // Reached only when an order is loaded. Without one, the share returns above with no
            // feedback.
            val paramStoreName = currentOrder.storeName
            val title = activity.getString(R.string.app_name)
            val messageText =
                activity.getString(R.string.order_share_title).format(paramStoreName, shareText)

            // il servizio di condivisione deve essere già iniettato
            activity.sharingService

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "text/*"
                putExtra(Intent.EXTRA_TITLE, title)
                putExtra(Intent.EXTRA_TEXT, messageText)
            }
            // The chooser reuses the app name as its title, so the sheet header and EXTRA_TITLE
            // show the same text.
            val shareIntentSheet = Intent.createChooser(shareIntent, title)
            activity.startActivity(shareIntentSheet)
           }
           else -> {
               // Only REDEEMED, CANCELLED and NOT_COLLECTED cause a transition. Null and every
               // other state are ignored.
               val orderState = value as OrderState?

               when{
                   orderState == OrderState.REDEEMED ->{
                       SurpriseBagOrderActivity.transitionTo(
                           activity,
                           OrderState.REDEEMED,
                           130
                       )
                   }
                   orderState == OrderState.CANCELLED ->{
                       SurpriseBagOrderActivity.transitionTo(
                           activity,
                           OrderState.CANCELLED,
                           123)
                   }
                   orderState == OrderState.NOT_COLLECTED ->{
                       SurpriseBagOrderActivity.transitionTo(
                           activity,
                           OrderState.NOT_COLLECTED,
                           131
                       )
                   }

                   else -> { /* nessuna transizione per gli altri stati */ }
               }
           }
       }
    }
}
