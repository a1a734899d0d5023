/*
 * Holds three untyped captured values plus two flag ints, and when invoked calls one of ten
 * composables chosen by caseIndex, casting the captures to what that composable needs. Cases 0 to
 * 8 pass changedFlags with bit 0 set through T.t_2.D0 and forward defaultFlags unchanged. Every
 * other caseIndex calls RatingQuestionsFragment.QuestionContent, and there the two ints swap
 * roles. No branch uses the changed argument of invoke.
 */
package app.badge.ui

import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextStyle
import app.ui.components.AppUiUtils
import app.ui.order.LabeledRow
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.order.Order

/**
 * What each capture means depends on caseIndex. A capture whose runtime type does not fit its
 * branch fails its cast when invoke runs, not when the object is built.
 */
class RatingScreenLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val changedFlags: Int,
    val defaultFlags: Int,
    val caseIndex: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Fixes caseIndex to 9, which reaches the else branch, and stores the fragment, focus
     * requester and nextPage callback in that order. The int named changedFlags here becomes
     * QuestionContent's first argument, not composer flags.
     */
    constructor(
        fragment: RatingQuestionsFragment,
        changedFlags: Int,
        focusRequester: FocusRequester,
        nextPage: () -> Unit,
        defaultFlags: Int
    ) : this(
        captured1 = fragment,
        captured2 = focusRequester,
        captured3 = nextPage,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags,
        caseIndex = 9
    )

    override fun invoke(composer: Composer, changed: Int) {
        // Only 0 through 8 have their own branch; any other value, negative ones included, runs
        // the question content branch.
        when (caseIndex) {
            0 -> {
                val modifier = captured1 as Modifier
                val badge = captured2 as Badge
                val onBadgeClick = captured3 as (Badge) -> Unit
                // For example, changedFlags 4 becomes 5 before T.t_2.D0, while 5 stays 5.
                CoroutineLauncher.BadgeTile(
                    modifier,
                    badge,
                    onBadgeClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            1 -> {
                val modifier = captured1 as Modifier
                val activity = captured2 as Activity
                val viewModel = captured3 as BadgeDetailViewModel
                BadgeBanner.DetailScreen(
                    modifier,
                    activity,
                    viewModel,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            2 -> {
                val modifier = captured1 as Modifier
                val order = captured2 as Order
                val updateOrders = captured3 as () -> Unit
                // OrderStatusRow takes the two flag ints and the composer before its other
                // arguments, unlike most neighbouring cases.
                AppUiUtils.OrderStatusRow(
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags,
                    composer,
                    modifier,
                    order,
                    updateOrders
                )
            }

            3 -> {
                val modifier = captured1 as Modifier
                val products = captured2 as List<*>
                val onInventoryClick = captured3 as () -> Unit
                AppUiUtils.InventoryList(
                    modifier,
                    products,
                    onInventoryClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            4 -> {
                val label = captured1 as String
                val price = captured2 as String
                val textStyle = captured3 as TextStyle
                CoroutineLauncher.PriceRow(
                    label,
                    price,
                    textStyle,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            5 -> {
                val modifier = captured1 as Modifier
                val text = captured2 as String
                val onClick = captured3 as () -> Unit
                CoroutineLauncher.TextLink(
                    modifier,
                    text,
                    onClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            6 -> {
                val modifier = captured1 as Modifier
                val price = captured2 as String
                // amount is cast to a nullable Int, so a null capture is accepted here.
                val amount = captured3 as Int?
                BadgeTabBar.PriceLabel(
                    modifier,
                    price,
                    amount,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            7 -> {
                val modifier = captured1 as Modifier
                val order = captured2 as Order
                val onClick = captured3 as (Order) -> Unit
                ProgressHelper.OrderCard(
                    modifier,
                    order,
                    onClick,
                    composer,
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags
                )
            }

            8 -> {
                val modifier = captured1 as Modifier
                // label and value both use nullable casts, so either may be null and is passed on
                // as it is. Like OrderStatusRow, LabeledRow takes the flags and the composer
                // first.
                val label = captured2 as String?
                val value = captured3 as String?
                LabeledRow(
                    T.t_2.D0(changedFlags or 1),
                    defaultFlags,
                    composer,
                    modifier,
                    label,
                    value
                )
            }

            else -> {
                val fragment = captured1 as RatingQuestionsFragment
                val focusRequester = captured2 as FocusRequester
                val nextPage = captured3 as () -> Unit
                // Here the last constructor int carries the composer flags.
                val updatedFlags = T.t_2.D0(defaultFlags or 1)
                // changedFlags goes in as the first argument: it is the int that the secondary
                // constructor received second.
                fragment.QuestionContent(
                    changedFlags,
                    focusRequester,
                    nextPage,
                    composer,
                    updatedFlags
                )
            }
        }
    }
}
