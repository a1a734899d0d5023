package user

import androidx.lifecycle.ViewModel
import repository.UserRepository

class UserDetailsViewModel(
    val userRepository: UserRepository,
) : ViewModel()
