package common

import android.content.Context
import app.auth.TokenManager

/** Whether a user is signed in on this device (a refresh token is kept). */
fun Context.isLoggedIn(): Boolean = TokenManager().isLoggedIn()
