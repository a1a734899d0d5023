package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.network.ApiException
import app.ui.theme.AppColors
import app.vouchers.VoucherViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse

/**
 * The sheet where a voucher code is typed in (or comes filled in with [code], from a voucher
 * link): its button hands the code to [onSubmit]; swiping it away calls [onDismiss]. The server's
 * refusal of the last code shows under the field; once [response] is OK the code is spent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddVoucherSheet(
    sheetState: SheetState,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
    response: AddNewVoucherResponse?,
    code: String?,
) {
    // The screen's view model (the activity's), whose addVoucherError is the server's refusal.
    val error = viewModel<VoucherViewModel>().addVoucherError.collectAsState()
    val text = remember { mutableStateOf(code.orEmpty()) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp)) {
            Text(stringResource(R.string.voucher_add_title), style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                label = { Text(stringResource(R.string.voucher_add_hint)) },
                isError = error.value != null,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            )
            error.value?.let {
                Text(errorText(it), color = AppColors.error, modifier = Modifier.padding(top = 8.dp))
            }
            Button(
                onClick = { onSubmit(text.value) },
                enabled = text.value.isNotBlank() && response?.state != AddVoucherState.OK,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            ) {
                Text(stringResource(R.string.voucher_add_button))
            }
        }
    }
}

/** The server's error code told in words; an error without a known code says that it failed. */
@Composable
private fun errorText(error: Throwable): String = when ((error as? ApiException)?.errorCode) {
    "VOUCHER_CODE_NOT_FOUND" -> stringResource(R.string.voucher_error_not_found)
    "VOUCHER_ALREADY_ADDED" -> stringResource(R.string.voucher_error_already_added)
    else -> stringResource(R.string.generic_error_message)
}
