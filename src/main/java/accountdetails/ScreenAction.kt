package accountdetails

import app.core.ItemViewUtils

import accountprofile.AccountOverviewFragment

import androidx.activity.OnBackPressedCallback

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity

/**
 * One back-press handler shared by many screens. The kind decides which type target is cast to, so
 * a mismatched target throws ClassCastException. The callback is enabled from construction.
 */
class ScreenAction(
    private val target: Any,
    private val kind: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val activity = target as AccountDetailsActivity
                // When the overview fragment is first, back closes the activity; otherwise it pops
                // one back-stack entry. get(0) throws if no fragment is attached.
                if (activity.supportFragmentManager.fragments.get(0) is AccountOverviewFragment) {
                    ItemViewUtils.finishScreen(activity)
                } else {
                    val fm = activity.supportFragmentManager
                    fm.popBackStack()
                }
            }
            5 -> ItemViewUtils.finishScreen(target as PaymentOptionsActivity, animate = true)

            13 -> ItemViewUtils.finishScreen(target as MoneySavedActivity, animate = true)

            15 -> ItemViewUtils.finishScreen(target as LegalActivity)

            16 -> {
                val activity = target as PrivacyActionActivity
                // While processing, back is ignored and the screen stays open.
                if (!activity.isProcessing) ItemViewUtils.finishScreen(activity)
            }
        }
    }
}
