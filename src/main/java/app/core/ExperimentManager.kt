package app.core

import repository.UserRepository

/**
 * Tells which experiments and features are switched on for the signed-in user.
 */
class ExperimentManager(val userRepository: UserRepository)
