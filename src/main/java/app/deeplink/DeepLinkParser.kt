package app.deeplink

import android.net.Uri
import com.app.tgtg.model.remote.ItemId

/**
 * The deep link a URI names (com.app.tgtg://<path>?<parameters>), or null for a path no link has.
 * The parameters are the links' fields, by their JSON-style names.
 */
object DeepLinkParser {

    fun parse(uri: Uri?): DeepLink? {
        if (uri == null) return null
        val path = listOfNotNull(uri.host, uri.path?.trim('/')?.takeIf { it.isNotEmpty() }).joinToString("/")
        val fromWidget = uri.getQueryParameter("source") == "widget"
        return when (path) {
            "login/accept" -> uri.getQueryParameter("user_id")?.let { EmailLoginDeepLink(it, uri.getQueryParameter("token")) }
            "stores/favorites" -> FavouritesDeepLink(fromWidget)
            "discover/flashsalesbucket" -> FlashSalesBucketDeepLink(uri.getQueryParameter("filler_type").orEmpty())
            "item/flashsales" -> FlashSalesItemDetailDeepLink(
                ItemId(uri.getQueryParameter("item_id").orEmpty()),
                HashMap(uri.queryParameterNames.filter { it != "item_id" }.associateWith { uri.getQueryParameter(it).orEmpty() }),
            )
            "root" -> HomeDeepLink(fromWidget)
            "invitation" -> uri.getQueryParameter("id")?.let { InvitationDeepLink(it) }
            "unlock/hidden" -> uri.getQueryParameter("code")?.let { UnlockHiddenDeepLink(it) }
            else -> null
        }
    }
}
