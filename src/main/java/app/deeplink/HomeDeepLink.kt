/*
 * Deep link to the "root" path that records only whether it was opened from a widget, written to a
 * Parcel as one int: 1 for true, 0 for false.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.actions.ClickHandler

data class HomeDeepLink(
    override val fromWidget: Boolean,
) : DeepLink() {
    override val path
        get() = "root"
    override val callback
        get() = ClickHandler(this, 15)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (fromWidget) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDeepLink> = DeepLinkCreator(16)
    }
}
