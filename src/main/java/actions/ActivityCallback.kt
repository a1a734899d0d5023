package actions

import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity

/**
 * A screen's action, run with an argument that it does not read; [kind] picks the screen, which
 * [target] must be: 12 the e-mail screen and 13 the code screen, whose "too many attempts"
 * dialogs' buttons lead back a step.
 */
class ActivityCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            12 -> (target as EmailAccessActivity).onBackPressedDispatcher.onBackPressed()
            13 -> (target as EmailCodeAccessActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
