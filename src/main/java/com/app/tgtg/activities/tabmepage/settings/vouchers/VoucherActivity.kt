package com.app.tgtg.activities.tabmepage.settings.vouchers

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.core.ItemViewUtils
import app.ui.compose.ComposableContent
import app.ui.screens.ScreenContent
import app.vouchers.VoucherViewModel
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse

/**
 * The user's vouchers (ScreenContent id 24). Its intent may carry "code", a voucher code to add
 * (the add-a-code sheet opens with it), and "IS_ONBOARDING", for a screen opened while onboarding.
 */
class VoucherActivity : BaseActivity() {

    companion object {
        /** The screen's view model, as the back callbacks read it. */
        @JvmStatic
        fun getViewModel(activity: VoucherActivity): VoucherViewModel = activity.viewModel
    }

    val viewModel: VoucherViewModel by viewModels()
    /** The same view model, as the screen's loading overlay reads it. */
    val sharedViewModel: VoucherViewModel by viewModels()
    /**
     * The callback is enabled from creation, so back always finishes this activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /** Opens the add-a-code sheet. */
    @OptIn(ExperimentalMaterial3Api::class)
    suspend fun openAddVoucherSheet(sheetState: SheetState) {
        viewModel.setShowAddVoucher(true)
        sheetState.show()
    }

    /** A code was added: the sheet closes and the list, read again, shows the voucher. */
    @OptIn(ExperimentalMaterial3Api::class)
    suspend fun onVoucherAdded(sheetState: SheetState, response: AddNewVoucherResponse?, navController: NavController) {
        sheetState.hide()
        viewModel.onVoucherAdded()
        navController.popBackStack("vouchers", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setContent {
            ComposableContent(
                activity = this
            ) {
                @Suppress("UNCHECKED_CAST")
                (ScreenContent(this, 24) as @Composable () -> Unit)()
            }
        }

        // Window colours are applied here after setContent, while TorlaNiaActivity applies
        // them before it.
        ItemViewUtils.setStatusBar(window, this, R.color.white, true)

        setupWindow()
    }
}
