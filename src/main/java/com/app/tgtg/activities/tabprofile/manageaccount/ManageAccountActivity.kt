/*
 * Hosts the account screen in Compose. On create it tints the status bar, registers a ScreenAction
 * as the back-press handler, runs setupContent and then sets a ScreenContent as the composable
 * content.
 */
package com.app.tgtg.activities.tabprofile.manageaccount

import accountdetails.AccountViewModel
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.ui.screens.ScreenContent
import base.BaseActivity
import accountdetails.ScreenAction
import extensions.applyStatusBar

class ManageAccountActivity : BaseActivity(16) {

    val viewModel by viewModels<AccountViewModel>()
    val onBackPressedCallback = ScreenAction(this, 19)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.applyStatusBar(this, 2131100522, true)

        // The dispatcher sends back presses to this callback while it is enabled.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setupContent()

        setContent {
            (ScreenContent(this, 27) as @Composable () -> Unit)()
        }
    }
}
