/*
 * Hosts a Compose screen whose view model loads rewards each time the activity resumes. onCreate
 * sets a white status bar, registers a back callback that finishes the activity, then sets up the
 * window and installs the Compose content. onResume loads rewards when the device is online and
 * shows a server-error toast otherwise.
 */
package com.app.tgtg.activities.tabmepage.settings.torlania

import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.core.ItemViewUtils
import app.torlania.TorlaNiaViewModel
import app.ui.compose.ComposableContent
import app.ui.screens.ScreenContent
import base.BaseActivity
import com.app.tgtg.R
import common.setStatusBarColor

class TorlaNiaActivity : BaseActivity() {

    val viewModel: TorlaNiaViewModel by viewModels()
    /**
     * Enabled from creation, so a back press finishes this activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setStatusBarColor(this, android.R.color.white, true)

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setupWindow()
        setContent {
            ComposableContent(
                activity = this
            ) {
                (ScreenContent(this, 23) as @Composable () -> Unit)()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so rewards are read again after returning from
        // another screen; offline, nothing loads and only the toast shows.
        if (ItemViewUtils.isOnline(this)) viewModel.loadRewards()
        else Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_SHORT).show()
    }
}
