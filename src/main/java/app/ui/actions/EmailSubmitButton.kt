package app.ui.actions

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import app.core.ItemViewUtils
import app.postpurchase.email.ButtonTextComposable
import app.postpurchase.email.LoadingStateReset
import app.postpurchase.ui.PromptButtons
import app.postpurchase.ui.skipPrompt
import app.ui.callbacks.LambdaDispatcher
import com.app.tgtg.activities.postpurchase.email.AddEmailFragment

/**
 * The e-mail prompt's submit: an address that is not one shows the field's error (code 1);
 * otherwise the order's confirmation is sent to it, and the flow moves on once it is sent; a failed
 * request shows its error (LambdaDispatcher 26). The button waits while the request runs.
 */
@Composable
fun EmailSubmitButton(box: BoxScope, fragment: AddEmailFragment, email: MutableState<String>, errorCode: MutableIntState) {
    val flow = fragment.postPurchaseViewModel.value
    val loading = flow.loading.collectAsState()
    PromptButtons(box, { with(ButtonTextComposable) { invoke() } }, enabled = !loading.value, onSubmit = {
        val address = email.value.trim()
        if (ItemViewUtils.isInvalidEmail(address)) {
            errorCode.intValue = 1
        } else {
            flow.setLoading(true)
            fragment.addEmailViewModel.value.confirmEmail(
                address,
                flow.orderId(),
                { flow.finish(false) },
                { error ->
                    LambdaDispatcher(fragment, 26).invoke(error)
                    LoadingStateReset(fragment, LoadingStateReset.TYPE_CLOSE).invoke()
                },
            )
        }
    }, onSkip = { skipPrompt(fragment) })
}
