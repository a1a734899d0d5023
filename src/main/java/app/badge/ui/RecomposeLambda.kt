/*
 * Stores five untyped arguments plus two flag ints, then passes them, cast back to concrete types,
 * to one of six sheet or list functions. The secondary constructors take typed arguments and
 * funnel into the untyped primary constructor, so the casts in invoke only succeed when the stored
 * values match the chosen kind.
 */
package app.badge.ui

import T.m_2
import T.t_2
import f0.o_2

import R.Z1_2

import android.app.Activity

import androidx.lifecycle.ViewModel

import app.ui.components.AppUiUtils
import app.ui.screens.BadgesViewModel

import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse

import earned.BadgeTabBar
import common.BadgeDetailsSheet
import history.BadgeHistoryViewModel

class RecomposeLambda(
    private val modifier: Any?,
    private val openedFrom: Any?,
    private val onDismiss: () -> Unit,
    private val callback: Any?,
    private val extra: Any?,
    private val flags: Int,
    private val defaultFlags: Int,
    private val kind: Int
) : (m_2, Int) -> Unit {

    /**
     * This typed entry point is for kinds whose extra is a view model, such as kinds 1 and 3. Its
     * parameter order puts extra and callback before onDismiss, and the named arguments map them
     * back into the primary constructor.
     */
    constructor(
        modifier: o_2,
        openedFrom: Any?,
        extra: ViewModel,
        callback: (Any?) -> Unit,
        onDismiss: () -> Unit,
        flags: Int,
        defaultFlags: Int,
        kind: Int
    ) : this(
        modifier = modifier,
        openedFrom = openedFrom,
        onDismiss = onDismiss,
        callback = callback,
        // widened so the call resolves to the primary constructor
        extra = extra as Any?,
        flags = flags,
        defaultFlags = defaultFlags,
        kind = kind
    )

    /**
     * Fixes kind to 0, matching the casts the EarnedBadgeSheet branch performs: openedFrom as
     * DescriptionLayoutListener, extra as String and a no-argument callback.
     */
    constructor(
        modifier: o_2,
        openedFrom: DescriptionLayoutListener,
        extra: String,
        onDismiss: () -> Unit,
        callback: () -> Unit,
        flags: Int,
        defaultFlags: Int
    ) : this(
        modifier = modifier,
        openedFrom = openedFrom,
        extra = extra,
        onDismiss = onDismiss,
        callback = callback,
        flags = flags,
        defaultFlags = defaultFlags,
        kind = 0
    )

    // kind selects which composable is invoked again with the captured arguments
    override fun invoke(p1: m_2, p2: Int) {
        // Each branch casts the stored values back to its callee's parameter types, so values
        // stored for a different kind fail here. Every branch passes flags with its lowest bit set
        // and defaultFlags unchanged.
        when (kind) {
            0 -> BadgeTabBar.EarnedBadgeSheet(
                modifier as o_2,
                openedFrom as DescriptionLayoutListener,
                extra as String,
                onDismiss,
                callback as () -> Unit,
                p1,
                t_2.D0(flags or 1),
                defaultFlags
            )

            // Kinds 1 and 3 pass callback before onDismiss, whereas kinds 0, 2 and 4 pass
            // onDismiss first.
            1 -> AppUiUtils.showBadgeList(
                modifier as o_2,
                openedFrom as UserBadgesResponse,
                extra as BadgesViewModel,
                callback as (Any?) -> Unit,
                onDismiss,
                p1,
                t_2.D0(flags or 1),
                defaultFlags
            )

            // In kind 2, both callback and extra are no-argument lambdas, passed in that order
            // after onDismiss.
            2 -> BadgeDetailsSheet.CharityItemSheet(
                modifier as o_2,
                openedFrom as CharityItem,
                onDismiss,
                callback as () -> Unit,
                extra as () -> Unit,
                p1,
                t_2.D0(flags or 1),
                defaultFlags
            )

            3 -> BadgeDetailsSheet.ViewHistory(
                modifier as o_2,
                openedFrom as Activity?,
                extra as BadgeHistoryViewModel,
                callback as (Any?) -> Unit,
                onDismiss,
                p1,
                t_2.D0(flags or 1),
                defaultFlags
            )

            // Kind 4 uses extra as a two-argument callback, where kind 2 uses it as a no-argument
            // one. Any other kind falls through to the voucher sheet, where modifier is cast to
            // Z1_2 instead of o_2, openedFrom holds the response callback, and callback holds a
            // nullable response.
            4 -> AppUiUtils.showProfileOrders(
                modifier as o_2,
                openedFrom as ProfilePageResponse?,
                onDismiss,
                callback as () -> Unit,
                extra as (Any?, Any?) -> Unit,
                p1,
                t_2.D0(flags or 1),
                defaultFlags
            )

            else -> AppUiUtils.showAddVoucherSheet(
                modifier as Z1_2,
                openedFrom as (AddNewVoucherResponse) -> Unit,
                onDismiss,
                callback as AddNewVoucherResponse?,
                extra as String?,
                p1,
                t_2.D0(flags or 1),
                defaultFlags
            )
        }
    }
}
