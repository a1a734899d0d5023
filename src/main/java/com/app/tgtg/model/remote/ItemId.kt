package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps the id string so that it can't be mixed up with another kind of id; in JSON it is the
 * plain string.
 */
@kotlinx.serialization.Serializable
@JvmInline
value class ItemId(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemId> {
            override fun createFromParcel(parcel: Parcel) = ItemId(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ItemId?>(size)
        }
    }
}
