/*
 * A view model whose sole content is a public user repository property.
 */
package referral

import androidx.lifecycle.ViewModel
import repository.UserRepository

class ReferralViewModel(
    val userRepository: UserRepository,
) : ViewModel()
