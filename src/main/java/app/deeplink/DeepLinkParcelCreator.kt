package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/** Reads a deep link back from a parcel; [kind] 9 is the unlock link (its code). */
class DeepLinkParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = UnlockHiddenDeepLink(parcel.readString()!!) as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<UnlockHiddenDeepLink>(size) as Array<T?>
}
