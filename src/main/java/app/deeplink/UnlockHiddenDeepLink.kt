/*
 * Defines a deep link at the path unlock/hidden that carries one code and hands it to
 * unlockHiddenFeature when its action runs. Equality and hashing depend on the code alone.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.actions.ClickHandler

class UnlockHiddenDeepLink(val code: String): DeepLink() {
    override val action: (Unlock) -> Unit
        get() = {
            it.unlockHiddenFeature(code)
        }

    override val path: String get() = "unlock/hidden"

    /** Once unlocked, the hidden stores' screen shows what the code opened. */
    override val callback get() = ClickHandler(this, 27)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnlockHiddenDeepLink) return false
        return code == other.code
    }

    override fun hashCode() = code.hashCode()

    override fun toString() = "UnlockHiddenStoreDeepLink(code=$code)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the code is written, so the creator must read back exactly one string.
        dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnlockHiddenDeepLink> = DeepLinkParcelCreator(9)
    }
}
