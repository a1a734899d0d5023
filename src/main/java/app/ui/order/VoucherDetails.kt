/*
 * Shows a voucher's name and its store list in a dialog card. The heading picked from the
 * voucher's filter type decides whether the store list appears at all. Both the close button and a
 * dismiss request run onClose.
 */
package app.ui.order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppColors
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.VoucherStore

/**
 * A voucher's details over the list: its name and the stores of its store list, where it can be
 * used (whitelist) or where it can't (blacklist). [onClose] closes them.
 */
@Composable
fun VoucherDetails(voucher: BasicVoucher, stores: List<VoucherStore>, onClose: () -> Unit) {
    // A tap outside or a back press also runs onClose, and nothing here hides the dialog, so the
    // caller must remove it from composition.
    Dialog(onDismissRequest = onClose) {
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.DialogBackground),
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                Text(voucher.name.orEmpty(), style = MaterialTheme.typography.titleLarge, color = AppColors.dialogText)
                // Example: WHITELIST with stores A and B draws the whitelist heading, then A, then
                // B. A null filter type gives no heading and hides the stores even when the list
                // has entries.
                val heading = when (voucher.storeVoucherFilterType) {
                    VoucherFilterType.WHITELIST -> R.string.voucher_stores_whitelist
                    VoucherFilterType.BLACKLIST -> R.string.voucher_stores_blacklist
                    null -> null
                }
                // An empty store list hides the heading as well, so a heading never stands alone
                // with nothing under it.
                if (heading != null && stores.isNotEmpty()) {
                    Text(stringResource(heading), modifier = Modifier.padding(top = 16.dp), color = AppColors.dialogText)
                    // A store without a name still takes a row, drawn as an empty text with its
                    // top padding.
                    stores.forEach { store ->
                        Text(store.storeName.orEmpty(), modifier = Modifier.padding(top = 4.dp), color = AppColors.textSecondaryColor)
                    }
                }
                // Close sits below the store list, or directly under the name when no stores are
                // shown.
                TextButton(onClick = onClose, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.toolbar_close))
                }
            }
        }
    }
}
