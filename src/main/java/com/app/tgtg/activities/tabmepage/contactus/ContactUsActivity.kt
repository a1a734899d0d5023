package com.app.tgtg.activities.tabmepage.contactus

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.di.BaseApplication
import app.ui.compose.ComposableContent
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import base.BaseActivity
import com.app.tgtg.R
import contact.ContactUsReason
import kotlinx.coroutines.launch
import repository.UserRepository
import support.SupportViewModel

/**
 * The contact form: a message to support about what the extra "entryData" names (the reason is
 * picked here when it names none), sent from the user's e-mail; once support has it the screen
 * closes with RESULT_OK.
 */
class ContactUsActivity : BaseActivity() {

    val viewModel: SupportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = (application as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository
        lifecycleScope.launch {
            viewModel.sent.collect { sent ->
                if (sent == true) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        setupContent()
        setContent {
            ComposableContent(this) { Form(user.currentUser().email.orEmpty()) }
        }
    }

    @Composable
    private fun Form(email: String) {
        var message by rememberSaveable { mutableStateOf("") }
        var reason by rememberSaveable { mutableStateOf(viewModel.entryData.reason) }
        val sending by viewModel.sending.collectAsState()
        val sent by viewModel.sent.collectAsState()
        Column(Modifier.fillMaxSize()) {
            ParcelUtils.headerBar(AppColors.background, R.string.contact_us_title) { onBackPressedDispatcher.onBackPressed() }
            Column(Modifier.padding(16.dp)) {
                if (viewModel.entryData.reason == null) {
                    ContactUsReason.entries.forEach { option ->
                        Row(Modifier.fillMaxWidth().clickable { reason = option }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = reason == option, onClick = { reason = option })
                            Text(stringResource(reasonText(option)), style = AppTypography.bodyStyle)
                        }
                    }
                }
                OutlinedTextField(
                    value = message,
                    onValueChange = { message = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.contact_us_message_hint)) },
                )
                if (sent == false) Text(stringResource(R.string.server_error), style = AppTypography.labelStyle)
                Button(
                    onClick = { reason?.let { viewModel.sendRequest(email, it, message.trim()) } },
                    enabled = !sending && reason != null && message.isNotBlank(),
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                ) {
                    Text(stringResource(R.string.contact_us_send))
                }
            }
        }
    }

    private fun reasonText(reason: ContactUsReason): Int = when (reason) {
        ContactUsReason.STORE_SUGGESTION -> R.string.contact_us_reason_store_suggestion
        ContactUsReason.BAD_ORDER_EXPERIENCE -> R.string.contact_us_reason_bad_order_experience
    }
}
