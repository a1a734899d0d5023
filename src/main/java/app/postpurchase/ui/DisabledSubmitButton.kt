package app.postpurchase.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.config.SettingsStore
import app.postpurchase.email.ButtonTextComposable
import app.postpurchase.phone.PhoneButtonContent
import app.ui.theme.AppColors
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.email.AddEmailFragment
import com.app.tgtg.activities.postpurchase.phone.AddPhoneNumberFragment
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment

/** Kind 12: the e-mail prompt's label (ScreenContent 17); kind 13: the phone prompt's (ScreenContent 19). */
private fun submitLabel(kind: Int): @Composable RowScope.() -> Unit =
    if (kind == 12) { { with(ButtonTextComposable) { invoke() } } } else { { PhoneButtonContent() } }

/**
 * The prompt's submit button while its field is still empty: it can't be pressed, and "Not now"
 * passes the prompt by.
 */
@Composable
fun DisabledSubmitButton(kind: Int, box: BoxScope, fragment: Fragment) {
    PromptButtons(box, submitLabel(kind), enabled = false, onSubmit = {}, onSkip = { skipPrompt(fragment) })
}

/**
 * Passes a prompt by: the flow moves on to its next step. A phone prompt passed by is not offered
 * again (as the phone screen's skip does).
 */
fun skipPrompt(fragment: Fragment) {
    when (fragment) {
        is AddEmailFragment -> fragment.postPurchaseViewModel.value.finish(false)
        is AddPhoneNumberFragment -> {
            SettingsStore.setShowPhonePrompt(false)
            fragment.viewModel.finish(false)
        }
        is PhonePromptFragment -> {
            SettingsStore.setShowPhonePrompt(false)
            fragment.viewModel.finish(false)
        }
    }
}

/** A prompt's bottom buttons: its submit button and "Not now". */
@Composable
fun PromptButtons(box: BoxScope, label: @Composable RowScope.() -> Unit, enabled: Boolean, onSubmit: () -> Unit, onSkip: () -> Unit) {
    Column(
        modifier = with(box) { Modifier.align(Alignment.BottomCenter) }.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Button(
            onClick = onSubmit,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
            content = label,
        )
        TextButton(onClick = onSkip) { Text(stringResource(R.string.post_purchase_not_now), color = AppColors.accent) }
    }
}
