package login

/**
 * How a sign-in call that did not go on to the next screen ended, for the screen that made it:
 * [code] 2 is a wrong code, 8 too many attempts, 9 any other failure, told by [messageRes] when set.
 */
class LoginResult(
    val code: Int,
    val messageRes: Int? = null,
)
