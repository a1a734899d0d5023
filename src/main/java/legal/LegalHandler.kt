package legal

import androidx.lifecycle.ViewModel
import repository.UserRepository

class LegalHandler : ViewModel() {

    lateinit var userRepository: UserRepository
}
