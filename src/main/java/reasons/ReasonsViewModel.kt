package reasons

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The rating's reasons: one flag per reason shown, true where it is selected (two at most). */
class ReasonsViewModel : ViewModel() {
    val selectedReasons = MutableStateFlow<List<Boolean>>(emptyList())
}
