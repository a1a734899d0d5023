/*
 * Builds the surprise-bag order activity's Compose navigation graph when invoked with a
 * NavGraphBuilder. invoke first hands the controller to the activity, then registers two
 * destinations. The order view switches between pending content and the full order screen. The
 * details route gets a status view model tied to its own back-stack entry. The State and
 * MutableState holders come from the caller and are only read or passed on here, so the activity
 * and this graph share them.
 */
package app.order.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.order.sheets.SheetType
import app.order.ui.OrderPendingContent
import app.ui.order.OrderDetailsScreen
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.CoroutineScope

/**
 * The order view's navigation graph: "order_view", the order (or, until it is loaded, the
 * invitation that brings it), and "order_details/{orderId}", its details, whose state is polled
 * until the order is collected or cancelled.
 */
@OptIn(ExperimentalMaterial3Api::class)
class OrderViewNavGraph(
    private val activity: SurpriseBagOrderActivity,
    private val dialogVisible: MutableState<Boolean>,
    private val cancelDialogVisible: MutableState<Boolean>,
    private val sheetType: MutableState<SheetType>,
    private val buttonEnabled: MutableState<Boolean>,
    private val contentVisible: MutableState<Boolean>,
    private val selection: MutableState<Any?>,
    private val pendingResult: MutableState<Any?>,
    private val inProgress: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val item: State<InvitationFromDeeplinkResponse?>,
    private val order: State<Order?>,
    private val navController: NavHostController,
    private val status: State<OrderState?>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // This runs each time the graph is built, before either destination composes, so the
        // activity holds the same controller the routes use.
        activity.navController = navController
        builder.composable("order_view") {
            // The order and contentVisible are read during composition, so a change to either
            // recomposes this destination.
            val current = order.value
            // A null order and a loaded order whose content is hidden both fall back to the
            // pending content.
            if (current == null || !contentVisible.value) {
                // The invitation item may itself be null here.
                OrderPendingContent(activity, item.value, scope)
            } else {
                // These flags start false and are kept only across this destination's
                // recompositions; they are not shared with the activity.
                val offline = remember { mutableStateOf(false) }
                val tooltip = remember { mutableStateOf(false) }
                // remember keeps the first value, so this is seeded from sheetType once, and later
                // sheetType changes do not reset it.
                val disableSheet = remember { mutableStateOf(sheetType.value == SheetType.DISABLE_INVITATION) }
                val sendBackSheet = remember { mutableStateOf(sheetType.value == SheetType.SEND_INVITATION_BACK) }
                val remindSheet = remember { mutableStateOf(false) }
                val coordinates = remember { mutableStateOf(false) }
                val reminderCoordinates = remember { mutableStateOf(false) }
                // The current time is read again on every recomposition.
                activity.OrderScreen(
                    current, System.currentTimeMillis(), scope, activity.collectSheetOpen, offline, dialogVisible,
                    cancelDialogVisible, tooltip, disableSheet, sendBackSheet, remindSheet, buttonEnabled,
                    coordinates, reminderCoordinates, navController, currentComposer, 0, 0,
                )
            }
        }
        // OrderStatusStartJob reads "orderId" from saved state, and the entry's creation extras
        // carry the route argument under that same name.
        builder.composable("order_details/{orderId}") { entry ->
            // The graph's view model for this destination, with its orderId argument as saved state.
            val statusViewModel = viewModel(
                OrderStatusViewModel::class.java,
                entry,
                null,
                activity.defaultViewModelProviderFactory,
                entry.defaultViewModelCreationExtras,
            )
            // The first callback only pops back. The second pops back and then reopens the
            // activity's current order by its id, and does nothing when no order is loaded.
            OrderDetailsScreen(
                activity,
                statusViewModel,
                { navController.popBackStack() },
                { navController.popBackStack(); activity.viewModel.order.value?.let { activity.viewModel.openOrder(it.orderId) } },
                currentComposer,
                0,
                0,
            )
        }
    }
}
