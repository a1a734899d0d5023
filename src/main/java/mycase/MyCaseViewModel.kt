package mycase

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

/** The "my cases" page's state: the index of the sub-tab shown. */
class MyCaseViewModel : ViewModel() {
    val selectedTab = mutableIntStateOf(0)
}
