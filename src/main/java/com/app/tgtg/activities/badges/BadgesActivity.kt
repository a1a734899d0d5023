package com.app.tgtg.activities.badges

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.ui.screens.BadgesViewModel
import app.ui.screens.ScreenContent
import base.BaseActivity

/**
 * The user's badges (ScreenContent id 0). Its intent may carry "badgeId", the badge whose details
 * open at once, and "openedFrom", where it was opened from.
 */
class BadgesActivity : BaseActivity() {

    val viewModel: BadgesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        setContent(content = ScreenContent(this, 0) as @Composable () -> Unit)
    }
}
