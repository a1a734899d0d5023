/*
 * Holds every argument of the activity's OrderScreen composable, together with its changed and
 * defaults flags. When invoked with a composer, it calls OrderScreen again with exactly those
 * captured values. The many MutableState fields are passed by reference, so popups, bottom sheets
 * and coordinates keep the state they held before the call. Callers must build one instance per
 * OrderScreen call, because the arguments are fixed at construction.
 */
package app.order.actions

import androidx.compose.runtime.Composer
import app.order.actions.ComposeFlags.updateChangedFlags
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavHostController

class SurpriseBagRefreshAction(
	private val activity: SurpriseBagOrderActivity,
	private val order: Order,
	private val timestamp: Long,
	private val scope: CoroutineScope,
	private val openBottomSheet: MutableState<Boolean>,
	private val showOfflinePopup: MutableState<Boolean>,
	private val showInfoPopup: MutableState<Boolean>,
	private val showCancelPopup: MutableState<Boolean>,
	private val showTooltip: MutableState<Boolean>,
	private val openDisableInvitationBottomSheet: MutableState<Boolean>,
	private val openSendInvitationBackBottomSheet: MutableState<Boolean>,
	private val openRemindMeToCollectBottomSheet: MutableState<Boolean>,
	private val isCollectBtnVisible: MutableState<Boolean>,
	private val coordinates: MutableState<Boolean>,
	private val collectionReminderCoordinates: MutableState<Boolean>,
	private val navController: NavHostController,
	private val changed: Int,
	private val defaults: Int
) : (Composer, Int) -> Unit {
	// Re-runs the order screen with the captured arguments and change flags
	override fun invoke(composer: Composer, up: Int) {
		// Before conversion, the lowest bit is forced on in changed, while defaults is passed
		// through as it is; the incoming Int argument plays no part in either flag.
		activity.OrderScreen(
			order,
			timestamp,
			scope,
			openBottomSheet,
			showOfflinePopup,
			showInfoPopup,
			showCancelPopup,
			showTooltip,
			openDisableInvitationBottomSheet,
			openSendInvitationBackBottomSheet,
			openRemindMeToCollectBottomSheet,
			isCollectBtnVisible,
			coordinates,
			collectionReminderCoordinates,
			navController,
			composer,
			updateChangedFlags(changed or 1),
			updateChangedFlags(defaults)
		)
	}
}
