/*
 * Holds a city and its picture URL, serializable as JSON and parcelable; writeToParcel writes both
 * strings, nulls included, and CREATOR rebuilds the object from them.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class CityGuide(
    val city: String? = null,
    val pictureUrl: String? = null
) : Parcelable {

    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        dest.writeString(pictureUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CityGuide> {
            // Reads follow writeToParcel's order.
            override fun createFromParcel(parcel: Parcel) = CityGuide(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CityGuide?>(size)
        }
    }
}
