/*
 * Deep link that carries an invitation's external id and writes it to a Parcel as one string. It
 * overrides no path, so it uses the one DeepLink provides.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.actions.ClickHandler

data class InvitationDeepLink(
    val invitationExternalId: String,
) : DeepLink() {
    override val callback
        get() = ClickHandler(this, 16)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invitationExternalId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitationDeepLink> = DeepLinkCreator(17)
    }
}
