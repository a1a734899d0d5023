package appinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.config.ConfigHolder

class AppInfoViewModel(
    val savedStateHandle: SavedStateHandle,
    val configHolder: ConfigHolder,
) : ViewModel()
