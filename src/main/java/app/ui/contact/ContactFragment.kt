package app.ui.contact

import android.content.Intent
import androidx.fragment.app.Fragment
import com.app.tgtg.activities.helpdesk.HelpCenterActivity

/** The contact screen; its events (app.ui.events) run through ClickHandler. */
class ContactFragment : Fragment() {

    /** Opens the help centre, at its FAQ or its contact page when asked. */
    fun openHelpCenter(showFaq: Boolean = false, showContact: Boolean = false) {
        val activity = requireActivity()
        activity.startActivity(
            Intent(activity, HelpCenterActivity::class.java)
                .putExtra("showFaq", showFaq)
                .putExtra("showContact", showContact),
        )
    }
}
