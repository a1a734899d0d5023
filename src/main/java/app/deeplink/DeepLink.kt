package app.deeplink

import analytics.AnalyticsParam
import android.os.Parcelable

/**
 * A link into the app, which DeepLinkActivity reads from the URI it is opened with
 * (com.app.tgtg://[path]). [callback] runs it on the activity that handles it; a link with an
 * [action] acts on the app through [Unlock].
 */
abstract class DeepLink : Parcelable {

    /** The link's place in the app: the URI's host and path. The links that name none are invitations. */
    open val path: String
        get() = "invitation"

    /** Runs the link on the activity given; null for a link that only acts. */
    open val callback: ((Any?) -> Any?)?
        get() = null

    open val action: ((Unlock) -> Unit)?
        get() = null

    /** Whether a home-screen widget opened the link. */
    open val fromWidget: Boolean
        get() = false

    /** What the link reports to analytics. */
    open val parameters: Map<AnalyticsParam, String>
        get() = mapOf(AnalyticsParam.DEEPLINK_TYPE to path)
}
