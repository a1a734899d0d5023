package appcontext

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class ContextViewModel(
    val savedStateHandle: SavedStateHandle,
    val contextHolder: ContextHolder,
) : ViewModel()
