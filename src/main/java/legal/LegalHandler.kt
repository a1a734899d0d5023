package legal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.UserRepository

/** The legal screen's: the user's settings, which give the legal documents' addresses. */
class LegalHandler : ViewModel() {

    lateinit var userRepository: UserRepository

    fun loadSettings() {
        viewModelScope.launch { userRepository.fetchSettings() }
    }
}
