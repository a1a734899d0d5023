/*
 * Deep link to the "stores/favorites" path that records only whether it was opened from a widget,
 * and writes that flag to a Parcel as one int.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.actions.ClickHandler

data class FavouritesDeepLink(
    override val fromWidget: Boolean,
) : DeepLink() {
    override val path
        get() = "stores/favorites"
    override val callback
        get() = ClickHandler(this, 12)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 for true and 0 for false, so the reading side has to map it
        // back the same way.
        parcel.writeInt(if (fromWidget) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavouritesDeepLink> = DeepLinkCreator(13)
    }
}
