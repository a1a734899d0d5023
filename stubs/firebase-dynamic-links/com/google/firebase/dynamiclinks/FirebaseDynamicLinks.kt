// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which the
// registry doesn't serve: the members the app calls, written from its callers. A short link is made
// on the device, without Firebase's service: it is the link that the long link carries (its "link"
// parameter), the address the shared link leads to.
package com.google.firebase.dynamiclinks

/** Makes dynamic links. */
class FirebaseDynamicLinks private constructor() {

    /** A new link to set up and shorten. */
    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
