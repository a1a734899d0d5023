/*
 * Deep link to the "discover/flashsalesbucket" path for one bucket filler type, which is written
 * to a Parcel as a single string and also supplied as analytics parameters.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.actions.ClickHandler
import analytics.AnalyticsParam

data class FlashSalesBucketDeepLink(
    val fillerType: String,
) : DeepLink() {
    override val path
        get() = "discover/flashsalesbucket"
    override val callback
        get() = ClickHandler(this, 13)

    /**
     * Both entries are rebuilt on every read. For example, fillerType "x" gives DEEPLINK_TYPE
     * mapped to "discover/flashsalesbucket" and BUCKET mapped to "x".
     */
    override val parameters
        get() =
            mapOf(
                AnalyticsParam.DEEPLINK_TYPE to "discover/flashsalesbucket",
                AnalyticsParam.BUCKET to fillerType,
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fillerType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashSalesBucketDeepLink> = DeepLinkCreator(14)
    }
}
