package app.callbacks

import app.deeplink.EmailLoginDeepLink
import com.app.tgtg.activities.deeplink.DeepLinkActivity

/**
 * A deep link's route, run with the activity that handles the link; [kind] 18 is the e-mail login
 * link, which signs in with the link's user and token. Kind 5 is the badge history list's key.
 */
class DeepLinkRouteLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The badge history list's key: the entry itself, by its hash.
            5 -> return p1.hashCode()
            18 -> {
                val activity = p1 as DeepLinkActivity
                activity.viewModel.acceptEmailLogin(activity.deepLink as EmailLoginDeepLink)
            }
        }
        return Unit
    }
}
