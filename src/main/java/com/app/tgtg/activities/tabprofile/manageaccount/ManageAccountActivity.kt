package com.app.tgtg.activities.tabprofile.manageaccount

import accountdetails.AccountViewModel
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.ui.screens.ScreenContent
import base.BaseActivity
import common.setStatusBarColor

class ManageAccountActivity : BaseActivity(16) {

    val viewModel by viewModels<AccountViewModel>()
    // What accountdetails.ScreenAction's kind 19 does (that shared callback stays out of the build).
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setStatusBarColor(this, 2131100522, true)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setupContent()

        setContent {
            (ScreenContent(this, 27) as @Composable () -> Unit)()
        }
    }
}
