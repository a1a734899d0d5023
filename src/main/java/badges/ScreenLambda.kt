/*
 * Holds four arguments and a case index, and when invoked with a Composer calls one of ten
 * composable screens or components chosen by that index, casting each stored argument to the type
 * that call expects. The secondary constructors place their arguments in fixed slots and fix the
 * index, so invoke can hand them back in the order the target takes. A stored value that does not
 * match its case's cast throws ClassCastException.
 */
package badges

import T.t_2
import account.AccountViewModel
import app.util.ParcelUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import callbacks.ContentCallback
import com.app.tgtg.model.local.RatingReasons
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import components.ComposeComponents
import feedback.ProgressHelper
import app.ui.order.InvitationScreensKt
import app.invite.InviteViewModel
import app.torlania.TorlaNiaViewModel
import app.ui.components.AppUiUtils
import app.ui.screens.BadgesViewModel

class ScreenLambda(
    @JvmField val i1: Any?,
    @JvmField val i2: Any?,
    @JvmField val i3: Any?,
    @JvmField val i4: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val caseIndex: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Stores onTermsClicked in i2 and onButtonClicked in i3 with case 8; case 8 passes i3 before
     * i2, so invitationScreen receives the callbacks in this constructor's order.
     */
    constructor(
        viewModel: InviteViewModel?,
        onButtonClicked: Function0<*>?,
        onTermsClicked: Function0<*>?,
        onBackPressed: Function0<*>?,
        changedFlags: Int,
    ) : this(viewModel, onTermsClicked, onButtonClicked, onBackPressed, changedFlags, 8)

    /**
     * Stores onLoggedOut in i2, onBackPressed in i3 and onItemClick in i4 with case 9, which
     * reaches the else branch; that branch passes i3, i4, i2, restoring this constructor's order.
     */
    constructor(
        viewModel: AccountViewModel?,
        onBackPressed: Function0<*>?,
        onItemClick: Function1<*, *>?,
        onLoggedOut: Function0<*>?,
        changedFlags: Int,
    ) : this(viewModel, onLoggedOut, onBackPressed, onItemClick, changedFlags, 9)

    /**
     * The third argument goes to i4 and the fourth to i3; with case 2, for example, orderInfo then
     * gets the third argument as its Boolean? and the fourth as its callback.
     */
    constructor(
        i1: Any?,
        i2: Any?,
        i4: Any?,
        i3: ContentCallback?,
        changedFlags: Int,
        caseIndex: Int,
    ) : this(i1, i2, i3, i4, changedFlags, caseIndex)

    /**
     * Case 3 passes i3, i1, i2, i4, so allergensDialog gets ctaAcceptInvitation, onDismiss,
     * allergensInfo and onSelect, the order this constructor takes them.
     */
    constructor(
        ctaAcceptInvitation: Function0<*>?,
        onDismiss: Function0<*>?,
        allergensInfo: AllergensInfo?,
        onSelect: Function1<*, *>?,
        changedFlags: Int,
    ) : this(onDismiss, allergensInfo, ctaAcceptInvitation, onSelect, changedFlags, 3)

    /**
     * p2 is not used; the flags come from changedFlags stored at construction.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 is set in the stored flags before they go to t_2.D0, and its result is the flags
        // value every branch passes on.
        val changed = t_2.D0(changedFlags or 1)
        when (caseIndex) {
            0 -> AppUiUtils.showBadgesScreen(
                i1 as BadgesViewModel,
                i2 as UserBadgesResponse,
                i3 as Function0<Unit>,
                i4 as Function1<Any?, Unit>,
                composer, changed
            )

            1 -> AppUiUtils.titleRow(
                i1 as String,
                i2 as String?,
                i3 as String?,
                i4 as String?,
                composer, changed
            )

            2 -> ComposeComponents.orderInfo(
                (i1 as Long?),
                i2 as OrderType,
                (i4 as Boolean?),
                i3 as Function0<Unit>?,
                composer, changed
            )

            3 -> ComposeComponents.allergensDialog(
                i3 as Function0<Unit>,
                i1 as Function0<Unit>,
                i2 as AllergensInfo?,
                i4 as Function1<Any?, Unit>?,
                composer, changed
            )

            // The locals are passed as l1, l2, l4, l3, so feedbackForm gets i4 as its third
            // argument and i3 as its fourth.
            4 -> {
                val l1 = i1 as List<Any?>
                val l2 = i2 as String
                val l4 = i4 as Function1<Any?, Unit>
                val l3 = i3 as Function1<Any?, Unit>

                ProgressHelper.feedbackForm(l1, l2, l4, l3, composer, changed)
            }

            5 -> InvitationScreensKt.moneyInput(
                i1 as String,
                i2 as String,
                i3 as FocusRequester,
                i4 as Function1<Any?, Unit>,
                composer, changed
            )

            6 -> ComposeComponents.reasonsSection(
                i1 as String,
                i2 as List<Any?>,
                i3 as RatingReasons?,
                i4 as Function1<Any?, Unit>,
                composer, changed
            )

            7 -> AppUiUtils.specialRewardDialog(
                i1 as SpecialReward,
                i2 as TorlaNiaViewModel,
                i3 as Function0<Unit>,
                i4 as Function0<Unit>,
                composer, changed
            )

            8 -> InvitationScreensKt.invitationScreen(
                i1 as InviteViewModel,
                i3 as Function0<Unit>,
                i2 as Function0<Unit>,
                i4 as Function0<Unit>,
                composer, changed
            )

            else -> ParcelUtils.accountScreen(
                i1 as AccountViewModel,
                i3 as Function0<Unit>,
                i4 as Function1<Any?, Unit>,
                i2 as Function0<Unit>,
                composer, changed
            )
        }
    }
}
