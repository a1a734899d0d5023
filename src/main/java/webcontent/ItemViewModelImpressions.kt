package webcontent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import core.AppConfig

/**
 * The web view's view model: the screen's extras ([savedStateHandle]: DESTINATION, URL, TITLE,
 * STRING_TITLE) and the app's [config], whose blog URL the "blog" destination loads.
 */
class ItemViewModelImpressions(
    val savedStateHandle: SavedStateHandle,
    val config: AppConfig,
) : ViewModel()
