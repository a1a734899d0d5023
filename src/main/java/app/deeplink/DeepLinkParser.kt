package app.deeplink

import android.net.Uri
import com.app.tgtg.model.remote.ItemId

/**
 * The deep link a URI names (com.app.tgtg://<path>?<parameters>), or null for a path no link in
 * the build has. The parameters are the links' fields, named in snake case (from_widget=true); the
 * flash-sales item's parameters besides item_id are its deeplinkParametersMap.
 */
object DeepLinkParser {

    fun parse(uri: Uri?): DeepLink? {
        if (uri == null) return null
        val path = listOfNotNull(uri.host, uri.path?.trim('/')?.takeIf { it.isNotEmpty() }).joinToString("/")
        return when (path) {
            "login/accept" -> uri.getQueryParameter("user_id")?.let { EmailLoginDeepLink(it, uri.getQueryParameter("token")) }
            "unlock/hidden" -> uri.getQueryParameter("code")?.let { UnlockHiddenDeepLink(it) }
            "stores/favorites" -> FavouritesDeepLink(uri.getBooleanQueryParameter("from_widget", false))
            "discover/flashsalesbucket" -> uri.getQueryParameter("filler_type")?.let { FlashSalesBucketDeepLink(it) }
            "item/flashsales" -> uri.getQueryParameter("item_id")?.let { itemId ->
                val others = uri.queryParameterNames - "item_id"
                FlashSalesItemDetailDeepLink(ItemId(itemId), others.takeIf { it.isNotEmpty() }?.associateWithTo(HashMap()) { uri.getQueryParameter(it)!! })
            }
            "root" -> HomeDeepLink(uri.getBooleanQueryParameter("from_widget", false))
            "invitation" -> uri.getQueryParameter("invitation_external_id")?.let { InvitationDeepLink(it) }
            else -> null
        }
    }
}
