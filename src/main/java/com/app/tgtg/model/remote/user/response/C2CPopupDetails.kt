/*
 * Carries whether a referral popup should show and which kind it is, converting to and from JSON
 * with kotlinx.serialization and to a Parcel by hand. writeToParcel and CREATOR must keep the same
 * field order: an int flag, then the enum name.
 */
package com.app.tgtg.model.remote.user.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.Json

@kotlinx.serialization.Serializable
data class C2CPopupDetails(
    @kotlinx.serialization.SerialName("should_show")
    var c2cReferralPopupShouldShow: Boolean,
    @kotlinx.serialization.SerialName("type")
    var c2cReferralPopupType: C2CPopupType = C2CPopupType.UNKNOWN
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Stored as 1 or 0; reading treats any nonzero value as true.
            writeInt(if (c2cReferralPopupShouldShow) 1 else 0)
            writeString(c2cReferralPopupType.name)
        }
    }

    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        private val json = Json {
            // Lets fromJson accept payloads carrying fields this class does not declare.
            ignoreUnknownKeys = true
        }

        @JvmStatic
        fun fromJson(s: String): C2CPopupDetails = json.decodeFromString(serializer(), s)

        @JvmField
        val CREATOR = object : Parcelable.Creator<C2CPopupDetails> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                C2CPopupDetails(
                    c2cReferralPopupShouldShow = readInt() != 0,
                    c2cReferralPopupType = C2CPopupType.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<C2CPopupDetails?>(size)
        }
    }
}
