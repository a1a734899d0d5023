package app.discover.adapter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.core.ItemViewUtils
import app.postpurchase.phone.PhoneButtonContent
import app.postpurchase.ui.PromptButtons
import app.postpurchase.ui.skipPrompt
import com.app.tgtg.activities.postpurchase.phone.AddPhoneNumberFragment

/**
 * The phone prompt's save: a number that is not one (with its country code) shows the field's
 * error (code 1); otherwise it is saved to the user, and the fragment's loading observer moves the
 * flow on once it is.
 */
@Composable
fun PhoneSubmitButton(
    box: BoxScope,
    fragment: AddPhoneNumberFragment,
    countryCode: MutableState<String>,
    phone: MutableState<String>,
    errorCode: MutableIntState,
) {
    PromptButtons(box, { PhoneButtonContent() }, enabled = true, onSubmit = {
        val prefix = "+" + countryCode.value
        val number = phone.value.trim()
        if (ItemViewUtils.isInvalidPhoneNumber(prefix + number)) {
            errorCode.intValue = 1
        } else {
            fragment.phoneViewModel.submitPhoneNumber(prefix, number)
        }
    }, onSkip = { skipPrompt(fragment) })
}
