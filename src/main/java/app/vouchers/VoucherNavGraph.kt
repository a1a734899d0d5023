package app.vouchers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.actions2.ActionHandler
import app.core.AlertDialogBuilder
import app.core.NavigationTarget
import app.ui.theme.AppColors
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.BasicVoucher

/**
 * The vouchers screen's navigation graph (kind 0): "vouchers" lists the active vouchers, with the
 * way to the used ones ("used_vouchers") and the button that opens the add-a-code sheet. A tapped
 * voucher opens its details ([voucherState] becomes (true, voucher)) and its store list is read.
 */
class VoucherNavGraph(
    private val activity: VoucherActivity,
    private val navController: NavController,
    private val voucherState: MutableState<Pair<Boolean, BasicVoucher?>>,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            0 -> {
                builder.composable("vouchers") { Vouchers() }
                builder.composable("used_vouchers") { UsedVouchers() }
            }
        }
    }

    /** A tapped voucher opens its details and its store list is read (`ActionHandler` kind 11). */
    @Suppress("UNCHECKED_CAST")
    private val openDetails = ActionHandler(11, voucherState, activity) as (BasicVoucher) -> Unit

    /**
     * Closes the screen. Opened while onboarding ("IS_ONBOARDING"), it goes on to the home
     * screen's Discover tab with the back stack cleared instead.
     */
    private fun close() {
        if (activity.viewModel.savedStateHandle.get<Boolean>("IS_ONBOARDING") == true) {
            AlertDialogBuilder(activity).apply {
                setNavigationTarget(NavigationTarget.FORCE_SHOW_DISCOVER)
                clearBackStack = true
            }.start()
        } else activity.finish()
    }

    @Composable
    private fun Vouchers() {
        val vouchers = activity.viewModel.activeVouchers.collectAsState()
        Column(modifier = Modifier.fillMaxSize()) {
            Header(R.string.vouchers_title, R.string.toolbar_close) { close() }
            if (vouchers.value.isEmpty()) {
                Text(stringResource(emptyText(R.string.vouchers_empty)), modifier = Modifier.padding(16.dp), color = AppColors.textSecondaryColor)
            }
            LazyColumn(modifier = Modifier.weight(1f)) {
                ActionHandler(12, vouchers.value, openDetails)(this)
                item {
                    Text(
                        stringResource(R.string.vouchers_used),
                        modifier = Modifier.fillMaxWidth().clickable { navController.navigate("used_vouchers") }.padding(16.dp),
                        color = AppColors.linkColor,
                    )
                }
            }
            Button(
                onClick = { activity.viewModel.setShowAddVoucher(true) },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) {
                Text(stringResource(R.string.vouchers_add))
            }
        }
    }

    @Composable
    private fun UsedVouchers() {
        val vouchers = activity.viewModel.usedVouchers.collectAsState()
        Column(modifier = Modifier.fillMaxSize()) {
            Header(R.string.vouchers_used, R.string.vouchers_back) { navController.popBackStack() }
            if (vouchers.value.isEmpty()) {
                Text(stringResource(emptyText(R.string.vouchers_used_empty)), modifier = Modifier.padding(16.dp), color = AppColors.textSecondaryColor)
            }
            LazyColumn {
                ActionHandler(12, vouchers.value, openDetails)(this)
            }
        }
    }

    /** What an empty list says: [empty], or the server error when the lists could not be read. */
    @Composable
    private fun emptyText(empty: Int): Int =
        if (activity.viewModel.loadFailed.collectAsState().value) R.string.server_error else empty

    @Composable
    private fun Header(title: Int, action: Int, onAction: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(title), style = MaterialTheme.typography.titleLarge, color = AppColors.heading, modifier = Modifier.weight(1f))
            Text(stringResource(action), modifier = Modifier.clickable(onClick = onAction), color = AppColors.linkColor)
        }
    }
}
