package badges

import T.M0_2
import T.V0_2
import T.f0_2
import T.h0_2
import T.r_2
import T.t_2
import actions.ViewModelAction
import android.content.Context
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import badgedetails.BadgeDetailsSheet
import banner.BadgeBanner
import com.app.tgtg.model.remote.badge.response.UserBadgeDetailsResponse
import com.app.tgtg.model.remote.badge.response.UserBadgesResponse
import decorators.ComposableDecorators
import errors.ComposeErrors
import functions.BadgesContentFunction
import info.FeatureType
import info.ForwardingLambda
import selection.ViewModelCallback
import tabs.BadgeTabBar
import app.ui.theme.AppColors
import app.ui.components.AppUiUtils
import app.ui.screens.BadgesViewModel

/**
 * Draws the badge list inside two nested column nodes. The details sheet, info sheet and link
 * sheet follow, driven by the badgeId, showBadges and showUserBadgesLink states.
 */
class BadgesScreenContent(
    @JvmField val viewModel: BadgesViewModel,
    @JvmField val badgesResponse: UserBadgesResponse,
    @JvmField val badgeId: f0_2,
    @JvmField val showBadges: h0_2<Boolean>,
    @JvmField val onBadgeSelected: Function1<*, *>,
    @JvmField val showUserBadgesLink: h0_2<Boolean>,
) : BadgesContentFunction {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val values = p1 as F.d0_2
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // The bits under mask 6 are filled in only when the caller left them clear: 4 if g(values)
        // is true, otherwise 2. For example, changed 16 with g false gives dirty 18.
        val dirty = if (changed and 6 == 0) changed or (if ((composer as r_2).g(values)) 4 else 2) else changed
        // Skipping needs 18 under mask 0x13 and G() to agree. Changed 16 with g true gives 20,
        // which masks to 16, so the body runs.
        if (dirty and 0x13 == 18 && (composer as r_2).G()) {
            (composer as r_2).U()
        } else {
            val modifierCompanion = f0.l_2.a
            val modifier = androidx.compose.foundation.layout.c_2.l(
                androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.layout.c_2.p(
                        androidx.compose.foundation.a_2.e(modifierCompanion, AppColors.backgroundColor, l0.L_2.a),
                        values
                    ).c(androidx.compose.foundation.layout.d_2.a),
                    1.0f
                )
            )
            val composerImpl = composer as r_2
            composerImpl.Z(-483455358)
            val verticalArrangement = F.j_2.c
            val horizontalAlignment = f0.a_2.m
            val measurePolicy = F.v_2.a(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.Z(-1323940314)
            val keyHash = composerImpl.P
            val localMap = composerImpl.p()
            val nodeFactory = A0.k_2.b
            val materializer = androidx.compose.ui.layout.a_2.j(modifier)
            // Checked once. The inner node at 320 relies on the same result and fails the same
            // way, calling invalidApplier and then throwing NullPointerException.
            val validApplier = composerImpl.a is Applier<*>
            if (!validApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = A0.k_2.e
            t_2.w0(composerImpl, measurePolicy, setMeasurePolicy)
            val setLocalMap = A0.k_2.d
            t_2.w0(composerImpl, localMap, setLocalMap)
            val setKeyHash = A0.k_2.f
            // The key hash is written only for a new node or when the stored value differs.
            if (composerImpl.O || composerImpl.P() != keyHash) {
                org.bouncycastle.math.ec.a_2.G(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposableDecorators.invokeMaterializer(0, materializer, M0_2(composerImpl), composerImpl, 2058660585)
            composerImpl.Z(-483455358)
            // The inner node reuses nodeFactory and the three setters of the outer one. Its
            // modifier is the bare companion, so background, padding and sizing apply only to the
            // outer node.
            val innerMeasurePolicy = F.v_2.a(verticalArrangement, horizontalAlignment, composerImpl)
            composerImpl.Z(-1323940314)
            val innerKeyHash = composerImpl.P
            val innerLocalMap = composerImpl.p()
            val innerMaterializer = androidx.compose.ui.layout.a_2.j(modifierCompanion)
            if (!validApplier) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.n0()
            }
            t_2.w0(composerImpl, innerMeasurePolicy, setMeasurePolicy)
            t_2.w0(composerImpl, innerLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.P() != innerKeyHash) {
                org.bouncycastle.math.ec.a_2.G(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
            }
            ComposableDecorators.invokeMaterializer(0, innerMaterializer, M0_2(composerImpl), composerImpl, 2058660585)
            composerImpl.Z(1572563427)
            composerImpl.Z(1890788296)
            val storeOwner: ViewModelStoreOwner = Z1.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = m1.b_2.q(storeOwner, composerImpl)
            composerImpl.Z(1729797275)
            // Owners without a default factory fall back to Y1.a_2.b.
            val extras: Y1.c_2 = if (storeOwner is HasDefaultViewModelProviderFactory)
                storeOwner.defaultViewModelCreationExtras else Y1.a_2.b
            val createdViewModel: ViewModel =
                b8.d_2.P(BadgesViewModel::class.java, storeOwner, factory, extras, composerImpl)
            composerImpl.t(false)
            composerImpl.t(false)
            // This store-provided instance goes only to badgesList. The details effect, sheet
            // callbacks and titles below use the viewModel field instead.
            val listViewModel = createdViewModel as BadgesViewModel
            composerImpl.Z(1727797805)
            var setBadgeId = composerImpl.P()
            val empty = T.l_2.a
            val badgeIdState = badgeId
            // Created only on the first composition, so the setter keeps writing to the badgeId
            // state captured then.
            if (setBadgeId == empty) {
                setBadgeId = IntSetterLambda(0, badgeIdState)
                composerImpl.k0(setBadgeId)
            }
            val onBadgeClick = setBadgeId as Function1<Int, Unit>
            val rememberedInfoClick = A0.C_2.p(composerImpl, false, 1727801777)
            val showBadgesState = showBadges
            val onInfoClick = (if (rememberedInfoClick == empty)
                org.bouncycastle.math.ec.a_2.D(showBadgesState, 2, composerImpl) else rememberedInfoClick) as Function0<Unit>
            composerImpl.t(false)
            AppUiUtils.badgesList(null, badgesResponse, listViewModel, onBadgeClick, onInfoClick, composerImpl, 27648, 1)
            A0.C_2.y(composerImpl, false, false, true, false)
            composerImpl.t(false)
            val intState = badgeIdState as V0_2
            val currentBadgeId = intState.h()
            composerImpl.Z(-2089271118)
            val currentViewModel = viewModel
            val viewModelChanged = composerImpl.i(currentViewModel)
            var effect = composerImpl.P()
            if (viewModelChanged || effect == empty) {
                // Rebuilt only when viewModel changes. A new badge id reaches t_2.m as its first
                // argument, not through this block.
                effect = BadgeIdEffect(-1, currentViewModel, badgeIdState, null)
                composerImpl.k0(effect)
            }
            val effectBlock = effect as Function2<Any?, Any?, Any?>
            composerImpl.t(false)
            t_2.m(currentBadgeId, effectBlock, composerImpl)
            val details = t_2.E(currentViewModel.badgeDetails, composerImpl).value as UserBadgeDetailsResponse?
            composerImpl.Z(-2089263956)
            if (details != null) {
                composerImpl.Z(-2089263040)
                // Reads the state again instead of using currentBadgeId. Details loaded for a
                // different badge are not shown.
                if (details.badgeId == intState.h()) {
                    composerImpl.Z(1572590354)
                    var rememberedDismiss = composerImpl.P()
                    if (rememberedDismiss == empty) {
                        // Dismiss writes -1 into badgeId, so the sheet disappears on the next
                        // composition unless details.badgeId is -1.
                        rememberedDismiss = ClickLambda(-1, badgeIdState)
                        composerImpl.k0(rememberedDismiss)
                    }
                    val onDismiss = rememberedDismiss as Function0<Unit>
                    composerImpl.t(false)
                    composerImpl.Z(1572594156)
                    val badgeSelected = onBadgeSelected
                    val callbackChanged = composerImpl.g(badgeSelected)
                    var rememberedSelect = composerImpl.P()
                    if (callbackChanged || rememberedSelect == empty) {
                        // Recreated whenever onBadgeSelected changes, so the sheet gets the
                        // current callback.
                        rememberedSelect = ForwardingLambda(3, badgeSelected)
                        composerImpl.k0(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Function1<Any?, Unit>
                    composerImpl.t(false)
                    composerImpl.Z(1572597957)
                    val viewModelChangedForCallback = composerImpl.i(currentViewModel)
                    var rememberedCallback = composerImpl.P()
                    if (viewModelChangedForCallback || rememberedCallback == empty) {
                        rememberedCallback = ViewModelCallback(currentViewModel, 1)
                        composerImpl.k0(rememberedCallback)
                    }
                    val viewModelCallback = rememberedCallback as Function1<Any?, Unit>
                    composerImpl.t(false)
                    composerImpl.Z(1572602348)
                    val viewModelChangedForAction = composerImpl.i(currentViewModel)
                    var rememberedAction = composerImpl.P()
                    if (viewModelChangedForAction || rememberedAction == empty) {
                        rememberedAction = ViewModelAction(currentViewModel, 4)
                        composerImpl.k0(rememberedAction)
                    }
                    val viewModelAction = rememberedAction as Function0<Unit>
                    composerImpl.t(false)
                    BadgeDetailsSheet.content(
                        null,
                        details,
                        onDismiss,
                        onSelect,
                        viewModelCallback,
                        viewModelAction,
                        composerImpl,
                        384,
                        1
                    )
                }
                // Runs on both branches of the id check, matching the Z at 382.
                composerImpl.t(false)
            }
            composerImpl.t(false)
            composerImpl.Z(-2089241011)
            if (showBadgesState.value) {
                val featureType = FeatureType.BADGES
                // The value read from B0.a0_2.b must be a Context, or the cast throws.
                val title = currentViewModel.screenTitle(composerImpl.m(B0.a0_2.b) as Context)
                composerImpl.Z(-2089233556)
                val rememberedDismissInfo = composerImpl.P()
                val onDismissInfo = (if (rememberedDismissInfo == empty)
                    org.bouncycastle.math.ec.a_2.D(showBadgesState, 3, composerImpl) else rememberedDismissInfo) as Function0<Unit>
                val rememberedConfirmInfo = A0.C_2.p(composerImpl, false, -2089230100)
                val onConfirmInfo = (if (rememberedConfirmInfo == empty)
                    org.bouncycastle.math.ec.a_2.D(showBadgesState, 4, composerImpl) else rememberedConfirmInfo) as Function0<Unit>
                composerImpl.t(false)
                BadgeTabBar.infoSheet(null, featureType, title, onDismissInfo, onConfirmInfo, composerImpl, 27696, 1)
            }
            composerImpl.t(false)
            composerImpl.Z(-2089226109)
            val showLinkState = showUserBadgesLink
            if (showLinkState.value) {
                val title = currentViewModel.screenTitle(composerImpl.m(B0.a0_2.b) as Context)
                val userBadgesUrl = currentViewModel.configRepository.getConfig().userBadgesUrl
                // A null url is replaced, so linkSheet always receives a non-null string.
                val url = userBadgesUrl ?: ""
                composerImpl.Z(-2089219321)
                val rememberedClose = composerImpl.P()
                val onClose = (if (rememberedClose == empty)
                    org.bouncycastle.math.ec.a_2.D(showLinkState, 5, composerImpl) else rememberedClose) as Function0<Unit>
                composerImpl.t(false)
                BadgeBanner.linkSheet(null, title, url, onClose, composerImpl, 3072, 1)
            }
            A0.C_2.y(composerImpl, false, false, true, false)
            composerImpl.t(false)
        }
        return Unit
    }
}
