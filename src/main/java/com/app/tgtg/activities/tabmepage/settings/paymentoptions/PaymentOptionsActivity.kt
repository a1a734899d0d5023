/*
 * Reads the user's saved ways to pay into a state flow that Content observes. delete calls the
 * API, shows a toast if that fails, and then reads the list again either way. Content shows one of
 * four states: an error when nothing could be read, a loader while nothing has been read yet, an
 * empty text, or one row per method with a delete button.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import accountdetails.ScreenAction
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.api.ApiService
import app.di.BaseApplication
import app.discover3.ViewActions
import app.ui.compose.ComposableContent
import app.ui.screens.ScreenContent
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The payment options screen of the settings (ScreenContent id 22): the user's saved ways to pay
 * (api/paymentMethod/v2), each of which can be deleted. Its back bar goes through the back
 * dispatcher (ViewActions 4), whose callback closes the screen (accountdetails.ScreenAction 5).
 */
class PaymentOptionsActivity : BaseActivity() {

    /**
     * A getter, so the service is taken from the provider on every use rather than kept.
     */
    private val apiService get() = (application as BaseApplication).appComponent.apiServiceProvider.get() as ApiService

    /** The saved ways to pay as last read; null until the first read succeeds. */
    private val paymentMethods = MutableStateFlow<List<PaymentMethods>?>(null)
    /**
     * Set on any failed read and never cleared. It only shows while no list has been read, so a
     * failed reread after a delete keeps the last list on screen.
     */
    private val failed = MutableStateFlow(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(ScreenAction(this, 5))
        setContent {
            ComposableContent(activity = this) {
                (ScreenContent(this, 22) as @Composable () -> Unit)()
            }
        }
        setupWindow()
        // Runs on every onCreate, recreation included, because both flows are held by the activity
        // and start empty again.
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            apiService.getSavedPaymentMethods()
                .onSuccess { paymentMethods.value = it.savedPaymentMethods }
                .onFailure { failed.value = true }
        }
    }

    /** Deletes the saved way to pay, then reads the list again. */
    fun delete(method: PaymentMethods) {
        lifecycleScope.launch {
            apiService.deleteSavedCard(DeleteCardRequest(method.identifier!!))
                .onFailure { Toast.makeText(this@PaymentOptionsActivity, R.string.server_error, Toast.LENGTH_SHORT).show() }
            // Runs after the delete call whatever its outcome. A deleted row only disappears once
            // this reread returns.
            load()
        }
    }

    @Composable
    fun Content() {
        // Each new value of either flow recomposes Content.
        val methods by paymentMethods.collectAsState()
        val readFailed by failed.collectAsState()
        // remember keeps one ViewActions across recompositions instead of making a new one on
        // each.
        val back = remember { ViewActions(this, 4) }
        Column(Modifier.fillMaxSize()) {
            ParcelUtils.headerBar(AppColors.primary, R.string.payment_options_title) { back() }
            val list = methods
            // Branch order matters. If the first read fails, the list is null and failed is true,
            // so the error shows. With the loader branch first, the loader would stay up forever.
            when {
                list == null && readFailed -> Text(stringResource(R.string.server_error), Modifier.padding(16.dp), style = AppTypography.labelStyle)
                list == null -> ParcelUtils.Loader(Modifier.padding(16.dp))
                list.isEmpty() -> Text(stringResource(R.string.payment_options_empty), Modifier.padding(16.dp), style = AppTypography.labelStyle)
                else -> list.forEach { method ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A method without a display name is listed by its type.
                        Text(method.displayName ?: method.type, Modifier.weight(1f), style = AppTypography.bodyStyle)
                        TextButton(onClick = { delete(method) }) { Text(stringResource(R.string.payment_options_delete)) }
                    }
                }
            }
        }
    }
}
