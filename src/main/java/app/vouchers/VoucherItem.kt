package app.vouchers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherState

/** A voucher of the list: its name and state; a tap hands it to [cta] (its details open). */
@Composable
fun VoucherItem(voucher: BasicVoucher, cta: (BasicVoucher) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp).clickable { cta(voucher) },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(voucher.name.orEmpty(), style = MaterialTheme.typography.titleMedium, color = AppColors.cardText)
            val state = when (voucher.state) {
                VoucherState.ACTIVE -> R.string.voucher_state_active
                VoucherState.PENDING -> R.string.voucher_state_pending
                null -> null
            }
            if (state != null) {
                Text(stringResource(state), style = MaterialTheme.typography.labelMedium, color = AppColors.successText)
            }
        }
    }
}
