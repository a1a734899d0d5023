package refresh

import android.view.View
import com.app.tgtg.customview.MessageBarView

/**
 * Runs when the message bar has faded in (kind 0): the bar stays for a while, then fades out and
 * leaves the layout.
 */
class ItemRefreshCoroutine(
    private val view: MessageBarView,
    private val kind: Int,
) : Runnable {

    override fun run() {
        view.postDelayed({
            view.animate().setDuration(200).alpha(0f).withEndAction { view.visibility = View.GONE }.start()
        }, SHOWN_MILLIS)
    }

    private companion object {
        const val SHOWN_MILLIS = 3000L
    }
}
