package com.app.tgtg.activities.tabmepage.settings.vouchers

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.base.BaseActivity
import app.core.applyWindowColorsThemeAware
import app.ui.compose.ComposableContent
import app.vouchers.VoucherViewModel
import com.app.tgtg.R

class VoucherActivity : BaseActivity() {

    private val vm: VoucherViewModel by viewModels()
    /**
     * The callback is enabled from creation, so back always finishes this activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setContent {
            ComposableContent(
                activity = this
            ) {
                VoucherScreen(
                    onClose = { finish() }
                )
            }
        }

        // Window colours are applied here after setContent, while TorlaNiaActivity applies
        // them before it.
        window.applyWindowColorsThemeAware(this, R.color.white, true)

        setupWindow()
    }
}
