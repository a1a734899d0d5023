/*
 * Rebuilds deep links from parcels, one creator per kind. The kind chooses which link class
 * createFromParcel builds and which array newArray allocates. Each branch reads the link's fields
 * in a fixed order, so that order has to match the order the fields were written.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId

/**
 * Reads a deep link back from a parcel in the order its writeToParcel writes it; [kind] picks the
 * link: 12 e-mail login, 13 favourites, 14 flash-sales bucket, 15 flash-sales item, 16 home,
 * 17 invitation.
 */
class DeepLinkCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    /**
     * Any kind not listed, 12 included, falls to the e-mail login link, whose second string may be
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // An int flag: any non-zero value reads as true.
        13 -> FavouritesDeepLink(parcel.readInt() != 0)
        14 -> FlashSalesBucketDeepLink(parcel.readString()!!)
        15 -> FlashSalesItemDetailDeepLink(
            ItemId.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HashMap<String, String>().apply {
                // After the ItemId, an int of 0 means no map. Otherwise a count follows, then key
                // and value strings in turn, so a count of 2 reads four strings.
                repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) }
            },
        )
        16 -> HomeDeepLink(parcel.readInt() != 0)
        17 -> InvitationDeepLink(parcel.readString()!!)
        else -> EmailLoginDeepLink(parcel.readString()!!, parcel.readString())
    } as T

    /**
     * Picks the element class by the same kinds as createFromParcel, so the array matches what the
     * parcel yields for that kind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        13 -> arrayOfNulls<FavouritesDeepLink>(size)
        14 -> arrayOfNulls<FlashSalesBucketDeepLink>(size)
        15 -> arrayOfNulls<FlashSalesItemDetailDeepLink>(size)
        16 -> arrayOfNulls<HomeDeepLink>(size)
        17 -> arrayOfNulls<InvitationDeepLink>(size)
        else -> arrayOfNulls<EmailLoginDeepLink>(size)
    } as Array<T?>
}
