package app.helpcenter

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the help center opens: the answer (a string resource) under its topic, the sources that
 * led there, and the case it belongs to, if any.
 */
data class HelpCenterRedirect(
    val answer: Int,
    val topic: HelpTopic,
    val sources: ArrayList<String>,
    val caseId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(answer)
        dest.writeString(topic.name)
        dest.writeStringList(sources)
        dest.writeString(caseId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HelpCenterRedirect> {
            override fun createFromParcel(parcel: Parcel) = HelpCenterRedirect(
                parcel.readInt(),
                HelpTopic.valueOf(parcel.readString()!!),
                ArrayList<String>().also { parcel.readStringList(it) },
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<HelpCenterRedirect?>(size)
        }
    }
}
