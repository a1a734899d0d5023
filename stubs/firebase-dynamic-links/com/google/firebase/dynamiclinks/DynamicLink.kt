// Stand-in for Firebase Dynamic Links' DynamicLink (see FirebaseDynamicLinks.kt in this folder).
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** A dynamic link. */
class DynamicLink private constructor() {

    /** Sets up a link: here, by its long form. */
    class Builder internal constructor() {
        private var longLink: Uri? = null

        fun setLongLink(longLink: Uri): Builder {
            this.longLink = longLink
            return this
        }

        /**
         * The short link, at once: the link that the long link carries ("link"); a long link
         * without one fails.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val link = longLink?.getQueryParameter("link")
                ?: return Tasks.forException(IllegalArgumentException("The long link carries no link"))
            return Tasks.forResult(ShortLink(Uri.parse(link)))
        }
    }

    private class ShortLink(override val shortLink: Uri) : ShortDynamicLink
}
