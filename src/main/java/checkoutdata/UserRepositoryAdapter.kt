/*
 * Wraps a UserRepository, exposing it unchanged as its only member.
 */
package checkoutdata

import repository.UserRepository

class UserRepositoryAdapter(val userRepository: UserRepository)
