/*
 * A ViewModel that only holds the user repository, with no methods.
 */
package user

import androidx.lifecycle.ViewModel
import repository.UserRepository

class UserViewModel(
    val userRepository: UserRepository,
) : ViewModel()
