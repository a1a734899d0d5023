/*
 * Stores up to four captured values and two flag ints, and on invoke calls one of fourteen
 * composables picked by caseIndex, casting each capture to the type that branch expects. Four
 * constructors fill the same fields but take their arguments in different orders. Two accept any
 * caseIndex, one fixes it to 7 and one to 13. Parameters are matched to fields by name, so each
 * branch reads the capture its constructor actually stored. That is why several branches pass
 * captured4 before captured3.
 */
package app.badge.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.order.actions.OrderStatusViewModel
import app.torlania.TorlaNiaViewModel
import app.ui.components.AppUiUtils
import app.ui.order.OrderDetailsScreen
import app.ui.order.RewardsList
import app.ui.order.YesNoButtons
import app.ui.screens.BadgesViewModel
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.C2CRewardDetails

class ScreenContentLambda : Function2<Composer, Int, Unit> {
    /**
     * The captures are untyped and their meaning is set by caseIndex. A mismatch, or a null where
     * a branch casts to a non-null type, fails inside invoke rather than at construction.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?
    val captured4: Any?
    val changedFlags: Int
    /**
     * Passed unchanged as the last argument of every composable call.
     */
    val defaultFlags: Int
    /**
     * Values 0 through 12 have their own branch; 13, set by the last constructor, and any other
     * value reach the else branch.
     */
    val caseIndex: Int

    /**
     * Stores each parameter in its matching field, with a Modifier? in captured1 and a function in
     * captured4. This order fits branches 0, 1, 2, 8 and 12, which pass captured3 and then
     * captured4 in call order.
     */
    constructor(
        captured1: Modifier?,
        captured2: Any?,
        captured3: Any?,
        captured4: Function<*>?,
        changedFlags: Int,
        defaultFlags: Int,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The third parameter is stored in captured4 and the fourth in captured3. So in a call (m, x,
     * a, b, ...), a lands in captured4, and branches 3 to 7 and 9 to 11 pass captured4 first,
     * which restores the call order. Here captured1 is Any?, so it can hold the Activity of case 5
     * or the List of case 10.
     */
    constructor(
        captured1: Any?,
        captured2: Any?,
        captured4: (() -> Unit)?,
        captured3: Function<*>?,
        changedFlags: Int,
        defaultFlags: Int,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured4 = captured4
        this.captured3 = captured3
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Fixes caseIndex to 7. The question text goes to captured2 and the nullable answer to
     * captured1. The first callback lands in captured4, which YesNoQuestion receives as
     * onYesClick.
     */
    constructor(
        captured2: String?,
        captured1: Boolean?,
        captured4: (() -> Unit)?,
        captured3: (() -> Unit)?,
        changedFlags: Int,
        defaultFlags: Int,
    ) {
        this.caseIndex = 7
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured4 = captured4
        this.captured3 = captured3
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Fixes caseIndex to 13, which has no branch of its own and runs the else case. The view model
     * is stored in captured2 and the Modifier in captured1.
     */
    constructor(
        captured2: OrderListViewModel?,
        captured1: Modifier?,
        captured3: List<*>?,
        captured4: Server?,
        changedFlags: Int,
        defaultFlags: Int,
    ) {
        this.caseIndex = 13
        this.captured2 = captured2
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured4 = captured4
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    // Restarts the composable selected by caseIndex with the captured arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // Only branches 6, 7 (answer as Boolean?) and 9 (count as Int?) accept a null in a
        // capture; every other cast needs a non-null value.
        when (caseIndex) {
            0 -> {
                val modifier = captured1 as Modifier
                val earnedDate = captured2 as String
                val termsUrl = captured3 as String
                val onDismiss = captured4 as () -> Unit
                // Bit 0 of changedFlags is forced on before T.t_2.D0: for example, 8 becomes 9 and
                // 9 stays 9. Every branch below does the same.
                BadgeBanner.EarnedContent(
                    modifier,
                    earnedDate,
                    termsUrl,
                    onDismiss,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            1 -> {
                val modifier = captured1 as Modifier
                val badge = captured2 as Badge
                val viewModel = captured3 as BadgesViewModel
                val onClick = captured4 as (Badge) -> Unit
                BadgeTabBar.BadgeItem(
                    modifier,
                    badge,
                    viewModel,
                    onClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            2 -> {
                val modifier = captured1 as Modifier
                val activity = captured2 as Activity
                val viewModel = captured3 as AccountViewModel
                val navigateToHistory = captured4 as () -> Unit
                BadgeTabBar.HistoryTab(
                    modifier,
                    activity,
                    viewModel,
                    navigateToHistory,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            3 -> {
                val modifier = captured1 as Modifier
                val order = captured2 as Order
                // captured4 goes in as updateOrders, third in the call, and captured3 fourth,
                // matching the second constructor's storage order.
                val updateOrders = captured4 as () -> Unit
                val secondaryAction = captured3 as () -> Unit
                BadgeTabBar.OrderItem(
                    modifier,
                    order,
                    updateOrders,
                    secondaryAction,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            4 -> {
                val modifier = captured1 as Modifier
                val avatarStyle = captured2 as AvatarStyleData
                val onDismiss = captured4 as () -> Unit
                val onCTAClicked = captured3 as (Any?) -> Unit
                AppUiUtils.showCtaDialog(
                    modifier,
                    avatarStyle,
                    onDismiss,
                    onCTAClicked,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            // captured1 is cast to Activity, so this case can only come from the second
            // constructor, whose captured1 is Any?; the others type it as Modifier? or Boolean?.
            5 -> {
                val activity = captured1 as Activity
                val viewModel = captured2 as OrderStatusViewModel
                val onBackClicked = captured4 as () -> Unit
                val onSuccessfulCollection = captured3 as () -> Unit
                OrderDetailsScreen(
                    activity,
                    viewModel,
                    onBackClicked,
                    onSuccessfulCollection,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            6 -> {
                val modifier = captured1 as Modifier
                val answer = captured2 as Boolean?
                val onYesClick = captured4 as () -> Unit
                val onNoClick = captured3 as () -> Unit
                YesNoButtons(
                    modifier,
                    answer,
                    onYesClick,
                    onNoClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            // Unlike branch 6, no Modifier is passed; here captured1 holds the answer.
            7 -> {
                val question = captured2 as String
                val answer = captured1 as Boolean?
                val onYesClick = captured4 as () -> Unit
                val onNoClick = captured3 as () -> Unit
                AppUiUtils.YesNoQuestion(
                    question,
                    answer,
                    onYesClick,
                    onNoClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            8 -> {
                val modifier = captured1 as Modifier
                val text = captured2 as String
                val state = captured3 as ButtonState
                val onClick = captured4 as () -> Unit
                ComposeComponents.StatefulButton(
                    modifier,
                    text,
                    state,
                    onClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            9 -> {
                val modifier = captured1 as Modifier
                // A null count is passed to ProgressSection as it is.
                val count = captured2 as Int?
                val onClick = captured4 as () -> Unit
                val secondaryAction = captured3 as () -> Unit
                ProgressHelper.ProgressSection(
                    modifier,
                    count,
                    onClick,
                    secondaryAction,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            10 -> {
                // A List in captured1 again needs the second constructor, the only one whose
                // captured1 accepts any type.
                val list = captured1 as List<*>
                val viewModel = captured2 as TorlaNiaViewModel
                val onBackPressed = captured4 as () -> Unit
                val onRewardSelected = captured3 as (Any?) -> Unit
                RewardsList(
                    list,
                    viewModel,
                    onBackPressed,
                    onRewardSelected,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            11 -> {
                val modifier = captured1 as Modifier
                val details = captured2 as C2CRewardDetails
                val onClick = captured4 as () -> Unit
                val onDismiss = captured3 as () -> Unit
                ProgressHelper.RewardDetailsDialog(
                    modifier,
                    details,
                    onClick,
                    onDismiss,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            12 -> {
                val modifier = captured1 as Modifier
                val label = captured2 as String
                val textStyle = captured3 as TextStyle
                val onClick = captured4 as () -> Unit
                PriceFormatter.LabelButton(
                    modifier,
                    label,
                    textStyle,
                    onClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            else -> {
                // The view model is the receiver of ServerList, with the Modifier, list and Server
                // as arguments. The Modifier is read from captured1 even though the last
                // constructor takes it second.
                val viewModel = captured2 as OrderListViewModel
                val modifier = captured1 as Modifier
                val list = captured3 as List<*>
                val server = captured4 as Server
                viewModel.ServerList(
                    modifier,
                    list,
                    server,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }
        }
    }
}
