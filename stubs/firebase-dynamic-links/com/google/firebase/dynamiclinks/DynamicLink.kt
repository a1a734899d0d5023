// Stand-in for Firebase Dynamic Links' DynamicLink (see FirebaseDynamicLinks.kt in this folder).
package com.google.firebase.dynamiclinks

import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A dynamic link. */
class DynamicLink private constructor() {

    /** Sets up a link: here, by its long form, kept in [bundle] under "dynamicLink". */
    class Builder internal constructor() {
        val bundle = Bundle()

        fun setLongLink(longLink: Uri): Builder {
            bundle.putParcelable("dynamicLink", longLink)
            return this
        }

        /**
         * The short link, at once: the link that the long link carries ("link"); a long link
         * without one fails.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            @Suppress("DEPRECATION")
            val link = bundle.getParcelable<Uri>("dynamicLink")?.getQueryParameter("link")
                ?: return Tasks.forException(IllegalArgumentException("The long link carries no link"))
            return Tasks.forResult(ShortLink(Uri.parse(link)))
        }
    }

    private class ShortLink(override val shortLink: Uri) : ShortDynamicLink
}
