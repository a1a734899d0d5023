package app.deeplink

import android.net.Uri

/**
 * The deep link a URI names (com.app.tgtg://<path>?<parameters>), or null for a path no link in
 * the build has. The parameters are the links' fields.
 */
object DeepLinkParser {

    fun parse(uri: Uri?): DeepLink? {
        if (uri == null) return null
        val path = listOfNotNull(uri.host, uri.path?.trim('/')?.takeIf { it.isNotEmpty() }).joinToString("/")
        return when (path) {
            "login/accept" -> uri.getQueryParameter("user_id")?.let { EmailLoginDeepLink(it, uri.getQueryParameter("token")) }
            "unlock/hidden" -> uri.getQueryParameter("code")?.let { UnlockHiddenDeepLink(it) }
            else -> null
        }
    }
}
