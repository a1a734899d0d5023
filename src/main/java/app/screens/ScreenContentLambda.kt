/*
 * Draws one of eleven composable screens or screen parts, choosing the branch by id and casting
 * the two untyped fields, reviewContent and viewFinder, to whatever that branch needs. invoke only
 * forwards to content. Each branch first checks the changed bits and G() to decide whether to run
 * its body or call U() instead. Inside a branch, callbacks and state holders are read back with
 * P(). They are rebuilt and passed to k0 only when that value is the empty sentinel or an input
 * check reports a change, so the same objects are reused otherwise. Because of the casts, a wrong
 * pairing of id and field values fails with a ClassCastException when the content runs.
 */
package app.screens

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import app.ui.screens.ScreenContent
import badges.BadgeDetailsSheet
import app.callbacks.ActionDispatcher
import com.app.tgtg.activities.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import components.ViewFinder
import composeutil.ComposeFlagsUtils
import lambdas.DialogButtonsLambda
import discover.DiscoverAction
import app.discover2.DiscoverFragment
import documents.DocumentLinkClickListener
import app.discover.ui.RatingCallback
import app.charity.LabelPair
import mapsheet.MapSheetState
import app.actions2.ActionHandler
import app.util.ParcelUtils
import app.profile.ProfileContent
import app.profile.ProfileFragment
import providers.CountLambda
import providers.ScrollLambda
import ratings.ProgressHelper
import resources.ResourceLoader
import reviews.ReviewContentLambda
import reviews.ReviewFlowLambda
import reviews.ReviewSheetLambda
import reviews.SubmitLambda
import app.badge.ui.BottomSheetLambda
import sheets.CoroutineLauncher
import systembars.BarInsets
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.order.ui.TitleLambda

/** Composable content of several screens, chosen by [id]. */
class ScreenContentLambda(
    val id: Int,
    val reviewContent: Any?,
    val viewFinder: Any?,
) : Function2<T.m_2, Int, Unit> {

    /**
     * Runs the branch for id. Any id outside 0 to 9, negatives included, falls through to the
     * rating-bar branch at the end.
     */
    fun content(composer: T.m_2, changed: Int) {
        val baseModifier = f0.l_2.a
        // empty is compared by identity (===) against each value read back from P(). A match means
        // nothing has been stored for that slot yet.
        val empty = T.l_2.a
        // policy is passed to every T.t_2.k0 call that creates a flag or rating state, in branch
        // 5, branch 8 and the last branch.
        val policy = T.p1_2.a
        when (id) {
            0 -> {
                // The body runs unless the low two bits of changed equal 2 and G() returns true.
                // For example, changed = 6 gives 6 and 3 = 2, so G() decides, while changed = 1
                // gives 1 and always runs the body. The same guard heads every branch.
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    val sheetState = reviewContent as R.g3_2
                    val composerImpl = composer as T.r_2
                    composerImpl.Z(1524383164)
                    val activity = viewFinder as Activity
                    val activityChanged = composerImpl.i(activity)
                    var dismiss = composerImpl.P()
                    // A new ActivityAction is made only on first use or when i(activity) reports a
                    // different activity, so the dismiss callback keeps referring to the current
                    // activity.
                    if (activityChanged || dismiss === empty) {
                        dismiss = ActivityAction(activity, 5)
                        composerImpl.k0(dismiss)
                    }
                    val onDismiss = dismiss as Function0<*>
                    composerImpl.t(false)
                    // The sheet state comes from reviewContent, and the dismiss callback is the
                    // remembered one built above.
                    CoroutineLauncher.sheetContent(sheetState, onDismiss, composerImpl, 0, 0)
                } else {
                    (composer as T.r_2).U()
                }
            }

            1 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    // reviewContent is this item's label, and viewFinder is the pair it is
                    // compared against.
                    val label = reviewContent as String
                    val labels = viewFinder as LabelPair
                    // When label equals labels.key, selectedIcon is drawn, otherwise icon. With
                    // key "home" and label "home" the selected icon shows; with label "search" the
                    // plain one does.
                    R.s0_2.a(
                        T.t_2.n0(if (label == labels.key) labels.selectedIcon else labels.icon, composer),
                        "", null, 0L, composer, 48, 12)
                } else {
                    (composer as T.r_2).U()
                }
            }

            2 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    // Both fields must be Function0 values. They are handed in this order to
                    // DialogButtonsLambda, which becomes the content passed as the sixth argument.
                    Lc.F_2.a(
                        androidx.compose.foundation.layout.c_2.q(
                            androidx.compose.foundation.layout.d_2.p(androidx.compose.foundation.layout.d_2.a), 16),
                        M.g_2.b(12),
                        null, null, null,
                        T.t_2.G(composer, 450806750, DialogButtonsLambda(
                            reviewContent as Function0<*>,
                            viewFinder as Function0<*>, 0)),
                        composer,
                        196614, 28)
                } else {
                    (composer as T.r_2).U()
                }
            }

            3 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    // reviewContent supplies the sheet and viewFinder the MapSheetState.
                    // getTopViewHeight is read again on every run of this branch, so a changed
                    // height reaches bottomSheetLayout on the next run.
                    val sheet = reviewContent as MapBottomSheet
                    val topViewHeight = sheet.getTopViewHeight()
                    val backgroundColor = AppColors.backgroundColor
                    val modifier = androidx.compose.foundation.layout.d_2.c
                    // The inner content is a BottomSheetLambda around the same sheet, and the
                    // background is always AppColors.backgroundColor.
                    ViewFinder.bottomSheetLayout(
                        topViewHeight, viewFinder as MapSheetState,
                        T.t_2.G(composer, 1105829312, BottomSheetLambda(sheet, 7)), modifier,
                        null, backgroundColor, composer, 200064, 16)
                } else {
                    (composer as T.r_2).U()
                }
            }

            4 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    val fragment = reviewContent as DiscoverFragment
                    // Nothing is drawn while the badgeBannerVisible value is false, since there is
                    // no else. viewFinder is cast to UserBadgeBannerDetail only once that value is
                    // true, so a mismatched value goes unnoticed while the banner is hidden.
                    if (T.t_2.E(fragment.viewModel().badgeBannerVisible, composer).value as Boolean) {
                        val detail = viewFinder as UserBadgeBannerDetail
                        val composerImpl = composer as T.r_2
                        composerImpl.Z(-102408278)
                        val fragmentChanged = composerImpl.i(fragment)
                        var close = composerImpl.P()
                        // The close callback is rebuilt only when i(fragment) reports a change or
                        // nothing is stored yet.
                        if (fragmentChanged || close === empty) {
                            close = DiscoverAction(fragment, 6)
                            composerImpl.k0(close)
                        }
                        val onClose = close as Function0<*>
                        composerImpl.t(false)
                        BadgeDetailsSheet.sheet(null, detail, onClose, composerImpl, 0, 1)
                    }
                } else {
                    (composer as T.r_2).U()
                }
            }

            5 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    val composerImpl = composer as T.r_2
                    composerImpl.Z(415486312)
                    var dimension = composerImpl.P()
                    // This dimension state is created on first use with no input check, so it is
                    // never rebuilt after it is first stored.
                    if (dimension === empty) {
                        dimension = ResourceLoader.dimensionState(2131166082)
                        composerImpl.k0(dimension)
                    }
                    val reviewFormFields = dimension as T.f0_2
                    composerImpl.t(false)
                    val fragment = reviewContent as ProfileFragment
                    // Four values are read from the fragment's view model. profile and insets may
                    // be null and are taken as plain values. loading and headerState stay as state
                    // objects whose value is read later.
                    val profile = T.t_2.E(fragment.viewModel().profile, composerImpl).value as ProfilePageResponse?
                    val insets = T.t_2.E(fragment.viewModel().insets, composerImpl).value as BarInsets?
                    val loadingState = T.t_2.E(fragment.viewModel().loading, composerImpl)
                    val headerState = T.t_2.E(fragment.viewModel().headerState, composerImpl)
                    composerImpl.Z(415499495)
                    var dialog = composerImpl.P()
                    if (dialog === empty) {
                        // The dialog flag starts false and, like the dimension, is created only
                        // once.
                        dialog = T.t_2.k0(false, policy)
                        composerImpl.k0(dialog)
                    }
                    val dialogState = dialog as T.h0_2<*>
                    composerImpl.t(false)
                    val fillModifier = androidx.compose.foundation.layout.d_2.c
                    val zero = 0f
                    val topPixels = insets?.top
                    composerImpl.Z(415507959)
                    // When insets and its top are present, the top pixels go through pixelsToDp.
                    // If either is null, a resource dimension goes through dimensionToDp instead,
                    // and viewFinder must then be a ComposeView.
                    val topDimension = if (topPixels == null) null else T0.e_2(ViewFinder.pixelsToDp(topPixels, composerImpl))
                    composerImpl.t(false)
                    composerImpl.Z(415507663)
                    val top = topDimension?.a ?: ViewFinder.dimensionToDp(
                        (viewFinder as ComposeView).resources.getDimension(2131166115), composerImpl)
                    composerImpl.t(false)
                    val bottomPixels = insets?.bottom
                    composerImpl.Z(415516023)
                    // Bottom follows the same rule as top, with its own fallback resource.
                    val bottomDimension = if (bottomPixels == null) null else T0.e_2(ViewFinder.pixelsToDp(bottomPixels, composerImpl))
                    composerImpl.t(false)
                    composerImpl.Z(415515639)
                    val bottom = bottomDimension?.a ?: ViewFinder.dimensionToDp(
                        (viewFinder as ComposeView).resources.getDimension(2131165286), composerImpl)
                    composerImpl.t(false)
                    // The padding gets the two zero values and the computed top and bottom. The
                    // first slot is ScreenContent for the fragment. The last is ProfileContent
                    // with the profile, dialog flag, dimension state and header state.
                    R.R1_2.b(
                        androidx.compose.foundation.layout.c_2.t(fillModifier, zero, top, zero, bottom),
                        T.t_2.G(composerImpl, -90489592, ScreenContent(fragment, 11)),
                        null, null, null, 0, 0L, 0L, null,
                        T.t_2.G(composerImpl, 876479571, ProfileContent(fragment, profile, dialogState, reviewFormFields, headerState)),
                        composerImpl,
                        805306416, 508)
                    // The overlay is drawn after the main layout, and only while the loading value
                    // is true.
                    if (loadingState.value as Boolean) {
                        ParcelUtils.loadingOverlay(composerImpl, 0)
                    }
                } else {
                    (composer as T.r_2).U()
                }
            }

            6 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    val composerImpl = composer as T.r_2
                    composerImpl.Z(-638180906)
                    // reviewContent is the click callback, and viewFinder is the title text given
                    // to TitleLambda.
                    val onClick = reviewContent as Function0<*>
                    val clickChanged = composerImpl.g(onClick)
                    val value = composerImpl.P()
                    // When g(onClick) reports a change or the stored value is empty, a fresh
                    // action is built from onClick through a_2.o. Otherwise the value from P() is
                    // used as is.
                    val clickAction = (if (clickChanged || value === empty) org.bouncycastle.math.ec.a_2.o(17, onClick, composerImpl)
                    else value) as Function0<*>
                    composerImpl.t(false)
                    kotlin.jvm.internal.p_2.i(clickAction, null, false, null, null, null, null, null, null,
                        T.t_2.G(composerImpl, -2101274479, TitleLambda(viewFinder as String, 0)),
                        composerImpl,
                        805306368, 510)
                } else {
                    (composer as T.r_2).U()
                }
            }

            7 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    val text = reviewContent as String
                    // A null style in viewFinder falls back to TextStyles.body, while the
                    // alignment is always S0.i_2(6).
                    val textAlign = S0.i_2(6)
                    val style = viewFinder as H0.E_2?
                    R.b3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                        style ?: TextStyles.body, composer, 0, 0, 65022)
                } else {
                    (composer as T.r_2).U()
                }
            }

            8 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    val fragment = reviewContent as RatingQuestionsFragment
                    // size is the number of questions. CountLambda is rebuilt whenever e(size)
                    // reports a new count, for example going from 3 to 4 questions, so the page
                    // count provider follows the list.
                    val size = (T.t_2.E(fragment.viewModel().questions, composer).value as List<*>).size
                    val composerImpl = composer as T.r_2
                    composerImpl.Z(-1742885033)
                    val sizeChanged = composerImpl.e(size)
                    var pageCount = composerImpl.P()
                    if (sizeChanged || pageCount === empty) {
                        pageCount = CountLambda(size, 1)
                        composerImpl.k0(pageCount)
                    }
                    val pageCountProvider = pageCount as Function0<*>
                    composerImpl.t(false)
                    // pagerState comes from that provider. It is one of the inputs checked before
                    // the submit, next and effect callbacks below are rebuilt.
                    val pagerState = J.P_2.a(pageCountProvider, composerImpl)
                    composerImpl.Z(773894976)
                    composerImpl.Z(-492369756)
                    val rememberedValue = composerImpl.P()
                    // When nothing is stored, a holder is made from the value of T.t_2.O.
                    // Otherwise the stored value is reused, and its field a is the scope handed to
                    // the callbacks.
                    val scopeHolder = if (rememberedValue === empty) {
                        ComposeFlagsUtils.rememberScopeHolder(T.t_2.O(kotlin.coroutines.j_2.a, composerImpl), composerImpl)
                    } else {
                        rememberedValue
                    }
                    composerImpl.t(false)
                    val scope = (scopeHolder as T.D_2).a
                    // The back and discard flags start false and, like the focus requester, are
                    // created on first use and never rebuilt.
                    var back = ComposeFlagsUtils.endAndStartGroup(composerImpl, false, -1742881300)
                    if (back === empty) {
                        back = T.t_2.k0(false, policy)
                        composerImpl.k0(back)
                    }
                    val decisionBack = back as T.h0_2<*>
                    var discard = ComposeFlagsUtils.endAndStartGroup(composerImpl, false, -1742878740)
                    if (discard === empty) {
                        discard = T.t_2.k0(false, policy)
                        composerImpl.k0(discard)
                    }
                    val decisionDiscard = discard as T.h0_2<*>
                    var requester = ComposeFlagsUtils.endAndStartGroup(composerImpl, false, -1742876281)
                    if (requester === empty) {
                        requester = j0.k_2()
                        composerImpl.k0(requester)
                    }
                    val focusRequester = requester as j0.k_2
                    composerImpl.t(false)
                    // focusManager is read through m and checked along with scope, fragment and
                    // pagerState before the submit and next callbacks are rebuilt.
                    val focusManager = composerImpl.m(B0.q0_2.f) as j0.e_2
                    composerImpl.Z(-664428688)
                    composerImpl.Z(-1466917860)
                    val windowInsets = F.C_2.c(composerImpl)
                    composerImpl.t(false)
                    composerImpl.m(B0.q0_2.e)
                    // The flag is true for any positive windowInsets.c.e().d and false for zero or
                    // below. It is passed to ReviewContentLambda unchanged.
                    val isSubmitLoading = T.t_2.q0(windowInsets.c.e().d > 0, composerImpl)
                    composerImpl.t(false)
                    composerImpl.Z(-1742869230)
                    // Submit is rebuilt when any of the four inputs reports a change. The two
                    // decision flags are not checked because they stay the same objects once
                    // created.
                    val submitChanged = composerImpl.i(focusManager) or composerImpl.i(scope) or composerImpl.i(fragment) or composerImpl.g(pagerState)
                    var submit = composerImpl.P()
                    if (submitChanged || submit === empty) {
                        submit = SubmitLambda(focusManager, scope, fragment, pagerState, decisionBack, decisionDiscard)
                        composerImpl.k0(submit)
                    }
                    val onSubmit = submit as Function0<*>
                    composerImpl.t(false)
                    composerImpl.Z(-1742849274)
                    val nextChanged = composerImpl.i(focusManager) or composerImpl.i(scope) or composerImpl.i(fragment) or composerImpl.g(pagerState)
                    var next = composerImpl.P()
                    if (nextChanged || next === empty) {
                        // The next callback uses the same four inputs and the same rebuild rule as
                        // submit.
                        next = DocumentLinkClickListener(focusManager, scope, fragment, pagerState, 5)
                        composerImpl.k0(next)
                    }
                    val onNext = next as Function0<*>
                    composerImpl.t(false)
                    val order = viewFinder as Order
                    composerImpl.Z(-1742841971)
                    val orderChanged = composerImpl.i(fragment) or composerImpl.g(pagerState)
                    var orderEffect = composerImpl.P()
                    // The order effect is rebuilt only for a changed fragment or pagerState. It is
                    // then given to T.t_2.m together with the order cast from viewFinder.
                    if (orderChanged || orderEffect === empty) {
                        orderEffect = ReviewFlowLambda(fragment, pagerState, null)
                        composerImpl.k0(orderEffect)
                    }
                    val orderEffectBlock = orderEffect as Function2<*, *, *>
                    composerImpl.t(false)
                    T.t_2.m(order, orderEffectBlock, composerImpl)
                    // currentPage is read from pagerState.u. It is the value paired with the
                    // second effect, which also receives the focus requester.
                    val currentPage = (pagerState.u.value as Number).toInt()
                    composerImpl.Z(-1742834772)
                    val pageChanged = composerImpl.i(fragment) or composerImpl.g(pagerState)
                    var pageEffect = composerImpl.P()
                    if (pageChanged || pageEffect === empty) {
                        pageEffect = ReviewSheetLambda(fragment, pagerState, focusRequester, null)
                        composerImpl.k0(pageEffect)
                    }
                    val pageEffectBlock = pageEffect as Function2<*, *, *>
                    composerImpl.t(false)
                    T.t_2.m(currentPage, pageEffectBlock, composerImpl)
                    val modifier = androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.layout.d_2.c(
                            androidx.compose.foundation.a_2.e(baseModifier, AppColors.backgroundColor, l0.L_2.a)
                                .c(androidx.compose.foundation.layout.d_2.a),
                            1.0f))
                    composerImpl.Z(-270267587)
                    composerImpl.Z(-3687241)
                    // The measurer, layout scope and remeasure flag are each stored on first use
                    // and reused afterwards. All three feed K2.K_2.I0, whose pair yields the
                    // measure policy and a callback.
                    var measurer = composerImpl.P()
                    if (measurer === empty) {
                        measurer = Y0.A_2()
                        composerImpl.k0(measurer)
                    }
                    composerImpl.t(false)
                    val measurerValue = measurer as Y0.A_2
                    composerImpl.Z(-3687241)
                    var layoutScope = composerImpl.P()
                    if (layoutScope === empty) {
                        layoutScope = Y0.t_2()
                        composerImpl.k0(layoutScope)
                    }
                    composerImpl.t(false)
                    val layoutScopeValue = layoutScope as Y0.t_2
                    composerImpl.Z(-3687241)
                    var remeasure = composerImpl.P()
                    if (remeasure === empty) {
                        remeasure = T.t_2.k0(false, policy)
                        composerImpl.k0(remeasure)
                    }
                    composerImpl.t(false)
                    val policyPair = K2.K_2.I0(layoutScopeValue, remeasure as T.h0_2<*>, measurerValue, composerImpl)
                    val measurePolicy = policyPair.first as y0.L_2
                    val onHelpersChanged = policyPair.second as Function0<*>
                    // ScrollLambda gets the same measurer as the policy. ReviewContentLambda
                    // receives every value built above, including the question count, both
                    // decision flags and the focus requester.
                    androidx.compose.ui.layout.a_2.a(
                        F0.k_2.a(modifier, false, ScrollLambda(measurerValue, 1)),
                        T.t_2.G(composerImpl, -819894182, ReviewContentLambda(
                            layoutScopeValue, onHelpersChanged,
                            order,
                            fragment, pagerState,
                            onNext,
                            size, onSubmit,
                            isSubmitLoading,
                            decisionDiscard, decisionBack, focusRequester)),
                        measurePolicy, composerImpl,
                        48, 0)
                    // Matches the Z(-270267587) opened before the measurer. Keep the Z and
                    // t(false) calls in this branch paired when editing it.
                    composerImpl.t(false)
                } else {
                    (composer as T.r_2).U()
                }
            }

            9 -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    // reviewContent is cast to e2.D_2, and viewFinder is the finish callback.
                    val navController = reviewContent as e2.D_2
                    val composerImpl = composer as T.r_2
                    composerImpl.Z(-2042854681)
                    val navChanged = composerImpl.i(navController)
                    val onFinish = viewFinder as Function0<*>
                    val graphChanged = navChanged or composerImpl.g(onFinish)
                    var graph = composerImpl.P()
                    // ActionHandler(1, …) is rebuilt when i(navController) or g(onFinish) reports
                    // a change. It is passed as the builder to Z7.o_2.d along with the string
                    // "Question".
                    if (graphChanged || graph === empty) {
                        graph = ActionHandler(1, navController, onFinish)
                        composerImpl.k0(graph)
                    }
                    val graphBuilder = graph as Function1<*, *>
                    composerImpl.t(false)
                    Z7.o_2.d(navController,
                        "Question",
                        null, null, null, null, null, null, null,
                        graphBuilder,
                        composerImpl,
                        48, 508)
                } else {
                    (composer as T.r_2).U()
                }
            }

            else -> {
                if ((changed and 3) != 2 || !(composer as T.r_2).G()) {
                    val composerImpl = composer as T.r_2
                    composerImpl.Z(1675232646)
                    val order = reviewContent as Order
                    var rating = composerImpl.P()
                    if (rating === empty) {
                        val overallRating = order.overallRating
                        // The rating state is seeded once from order.overallRating, or 0 when that
                        // is null. A later order with a different rating does not reset it,
                        // because only an empty slot creates the state.
                        rating = T.t_2.k0(overallRating ?: 0, policy)
                        composerImpl.k0(rating)
                    }
                    val ratingState = rating as T.h0_2<*>
                    composerImpl.t(false)
                    // orderState is the current number held by the rating state, for example 0 for
                    // an unrated order, and is the value drawn by ratingBar.
                    val orderState = (ratingState.value as Number).toInt()
                    composerImpl.Z(1675237524)
                    val orderChanged = composerImpl.i(order)
                    val callback = viewFinder as RatingCallback
                    val orderCallback = orderChanged or composerImpl.i(callback)
                    var ratingChange = composerImpl.P()
                    // The change handler is rebuilt when i(order) or i(callback) reports a change.
                    // It receives the same rating state that orderState is read from.
                    if (orderCallback || ratingChange === empty) {
                        ratingChange = ActionDispatcher(5, order, ratingState, callback)
                        composerImpl.k0(ratingChange)
                    }
                    val onRatingChange = ratingChange as Function1<*, *>
                    composerImpl.t(false)
                    ProgressHelper.ratingBar(null, orderState, 0L, 0L, onRatingChange, composerImpl,
                        0, 13)
                } else {
                    (composer as T.r_2).U()
                }
            }
        }
    }

    /**
     * Function2 entry point, which only forwards both arguments to content.
     */
    override fun invoke(composer: T.m_2, changed: Int) {
        content(composer, changed)
    }
}
