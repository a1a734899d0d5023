package app.user

import repository.UserRepository

class UserDataProvider(val userRepository: UserRepository)
