package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a deep link back from a parcel in the order its writeToParcel writes it; [kind] picks the
 * link: 12 e-mail login (13 to 17, the links that ClickHandler runs, are out of the build with it).
 */
class DeepLinkCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = EmailLoginDeepLink(parcel.readString()!!, parcel.readString()) as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<EmailLoginDeepLink>(size) as Array<T?>
}
