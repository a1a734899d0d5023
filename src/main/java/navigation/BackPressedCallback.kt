package navigation

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * The back press of a screen, by kind. Kind 18: the manufacturer item page sends the FAQ events of
 * the visit, then closes.
 */
class BackPressedCallback(
    private val activity: Activity,
    private val kind: Int,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            18 -> {
                val page = activity as ManufacturerItemDetailsActivity
                page.trackFaqEvents()
                page.finish()
            }
        }
    }
}
