package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId

/**
 * Reads the deep links back from a parcel, each in the order its writeToParcel writes it; [kind]
 * picks the link: 12 e-mail login, 13 favourites, 14 flash-sales bucket, 15 flash-sales item,
 * 16 home, 17 invitation.
 */
class DeepLinkCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        12 -> EmailLoginDeepLink(parcel.readString()!!, parcel.readString())
        13 -> FavouritesDeepLink(parcel.readInt() != 0)
        14 -> FlashSalesBucketDeepLink(parcel.readString()!!)
        15 -> {
            val itemId = ItemId.CREATOR.createFromParcel(parcel)
            val parameters = if (parcel.readInt() == 0) {
                null
            } else {
                HashMap<String, String>().apply {
                    repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) }
                }
            }
            FlashSalesItemDetailDeepLink(itemId, parameters)
        }
        16 -> HomeDeepLink(parcel.readInt() != 0)
        else -> InvitationDeepLink(parcel.readString()!!)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        12 -> arrayOfNulls<EmailLoginDeepLink>(size)
        13 -> arrayOfNulls<FavouritesDeepLink>(size)
        14 -> arrayOfNulls<FlashSalesBucketDeepLink>(size)
        15 -> arrayOfNulls<FlashSalesItemDetailDeepLink>(size)
        16 -> arrayOfNulls<HomeDeepLink>(size)
        else -> arrayOfNulls<InvitationDeepLink>(size)
    } as Array<T?>
}
