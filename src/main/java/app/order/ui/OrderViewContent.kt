package app.order.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.order.actions.OrderViewNavGraph
import app.order.sheets.SheetType
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/**
 * The order screen's body as ScreenContent's id 15 composes it (that shared file is not in this
 * branch yet): the order view's navigation graph over the activity's view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderViewContent(activity: SurpriseBagOrderActivity) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val dialogVisible = remember { mutableStateOf(false) }
    val cancelDialogVisible = remember { mutableStateOf(false) }
    val sheetType = remember { mutableStateOf(SheetType.NONE) }
    val buttonEnabled = remember { mutableStateOf(true) }
    val selection = remember { mutableStateOf<Any?>(null) }
    val contentVisible = remember { mutableStateOf(true) }
    val pendingResult = remember { mutableStateOf<Any?>(null) }
    val inProgress = remember { mutableStateOf(false) }
    val order = activity.viewModel().order.collectAsState()
    val scope = rememberCoroutineScope()
    val status = activity.viewModel().status.collectAsState()
    val item = activity.viewModel().item.collectAsState()
    val navController = rememberNavController()
    val builder = remember(item, activity, order, navController, status, sheetState, scope) {
        OrderViewNavGraph(
            activity, dialogVisible, cancelDialogVisible, sheetType, buttonEnabled, contentVisible, selection,
            pendingResult, inProgress, sheetState, scope, item, order, navController, status,
        )
    }
    NavHost(navController, startDestination = "order_view", builder = builder)
}
