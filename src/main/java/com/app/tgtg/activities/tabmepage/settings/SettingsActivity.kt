package com.app.tgtg.activities.tabmepage.settings

import androidx.activity.viewModels
import base.BaseActivity
import settings.SettingsViewModel

/**
 * The settings screen; its view model is created on the first read of [viewModelLazy].
 */
class SettingsActivity : BaseActivity() {

    val viewModelLazy: Lazy<SettingsViewModel> = viewModels()
}
