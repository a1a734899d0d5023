/*
 * Deep link for the "login/accept" path that carries a user id and an optional token, and writes
 * them to a Parcel as two strings, user id first.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.callbacks.DeepLinkRouteLambda

data class EmailLoginDeepLink(
    val userId: String,
    val token: String?,
) : DeepLink() {
    override val path
        get() = "login/accept"
    override val callback
        get() = DeepLinkRouteLambda(18)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Whatever reads this Parcel has to take the strings back in this order, and the token may
        // be written as null.
        parcel.writeString(userId)
        parcel.writeString(token)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailLoginDeepLink> = DeepLinkCreator(12)
    }
}
