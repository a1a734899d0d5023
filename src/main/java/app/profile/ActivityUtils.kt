package app.profile

import android.app.Activity
import app.auth.TokenManager
import kotlinx.coroutines.runBlocking

object ActivityUtils {

    /** Clears what is left of an earlier session, so the login screen starts a fresh one. */
    fun prepareLogin(activity: Activity) {
        runBlocking { TokenManager().logout() }
    }
}
