// Stand-in for Firebase Dynamic Links' ShortDynamicLink (see FirebaseDynamicLinks.kt in this folder).
package com.google.firebase.dynamiclinks

import android.net.Uri

/** A shortened dynamic link. */
interface ShortDynamicLink {
    val shortLink: Uri?
}
