/*
 * Deep link to "item/flashsales" for one item with an optional map of extra string parameters.
 * When parcelled, the item id writes itself first and the map follows in a flagged, counted form.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.actions.ClickHandler
import com.app.tgtg.model.remote.ItemId

data class FlashSalesItemDetailDeepLink(
    val itemId: ItemId,
    val deeplinkParametersMap: HashMap<String, String>?,
) : DeepLink() {
    override val path
        get() = "item/flashsales"
    override val callback
        get() = ClickHandler(this, 14)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        itemId.writeToParcel(parcel, flags)
        // A null map is written as a single 0. Otherwise the layout is 1, then the entry count,
        // then each key and value in turn, so {a=b} writes 1, 1, "a", "b".
        if (deeplinkParametersMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deeplinkParametersMap.size)
            deeplinkParametersMap.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashSalesItemDetailDeepLink> = DeepLinkCreator(15)
    }
}
