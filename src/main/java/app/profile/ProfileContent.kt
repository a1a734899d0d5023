package app.profile

import A0.C_2
import Cc.n_2
import F.d0_2
import F.k0_2
import F.m0_2
import F.v_2
import H0.E_2
import La.u_2
import Lc.F_2
import R.b3_2
import S2.f_2
import T.M0_2
import T.V0_2
import T.f0_2
import T.h0_2
import T.m1_2
import T.m_2
import T.p1_2
import T.r_2
import T.t_2
import android.content.Context
import android.content.SharedPreferences
import callbacks.FragmentCallback
import cards.CardContentLambda
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.badge.BadgeProgress
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.app.tgtg.model.remote.profile.response.ReferralCardType
import composables.StateContentLambda
import data.BadgeStorage
import data.ExpiredCampaignDismissedCheck
import data.SpecialRewardDismissedCheck
import kotlin.coroutines.EmptyCoroutineContext
import l0.L_2
import orders.OrderCards
import preferences.AppSettings
import stats.StatsCards
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import util.DateUtils
import util.NetworkUtils
import widgets.ProfileBanners

/**
 * Draws the profile screen for the given padding: an offline error, or the profile sections in a
 * column, then the generic error on top when its flag is set.
 */
class ProfileContent(
    private val fragment: ProfileFragment,
    private val profilePageResponse: ProfilePageResponse?,
    private val dismissedState: h0_2,
    private val dimensionProvider: f0_2,
    showGenericError: h0_2,
) : n_2 {
    /**
     * Only ever read through value; a true value draws the generic error after whatever else was
     * drawn.
     */
    private val showGenericError: m1_2 = showGenericError

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        values: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        val paddingValues = values as d0_2
        val composer = composerArg as m_2
        var invoke12 = (changedArg as Number).toInt()
        // Bits 2 and 4 of the flags describe paddingValues. When neither is set, they are filled
        // in from g(paddingValues): 4 when it returns true, 2 otherwise. For example, changedArg 0
        // becomes 4 or 2.
        if ((invoke12 and 6) == 0) {
            invoke12 = invoke12 or
                (if ((composer as r_2).g(paddingValues)) 4 else 2)
        }
        // 0x13 keeps bits 1, 2 and 16, and 18 means 2 and 16 set with 1 clear. For example, 18 and
        // 0x13 is 18, so skipping is possible, while 20 and 0x13 is 16, so it draws. A skip also
        // skips the generic error below.
        if ((invoke12 and 0x13) == 18 && (composer as r_2).G()) {
            (composer as r_2).U()
        } else {
            // Connectivity is checked again on every pass through this body, so a cached response
            // is not drawn while offline.
            val context: Context = fragment.requireContext()
            if (!NetworkUtils.isOnline(context)) {
                val compose = composer as r_2
                compose.Z(-1_300_976_321)
                // The flag shifts bits 2, 4 and 8 of invoke12 up to 16, 32 and 64 and adds 6. For
                // example, invoke12 20 gives (160 and 0x70) or 6 = 38.
                fragment.ErrorContent(
                    GenericErrors.Offline,
                    paddingValues,
                    compose,
                    ((invoke12 shl 3) and 0x70) or 6,
                )
                compose.t(false)
            } else {
                val compose = composer as r_2
                compose.Z(-1300458342)
                val response = profilePageResponse
                // A null response draws nothing here, but the t(false) after this block still
                // runs, so Z and t stay paired.
                if (response != null) {
                    val modifier = f0.l_2.a
                    val paddedModifier = androidx.compose.foundation.layout.c_2.p(
                        androidx.compose.foundation.a_2.e(modifier, AppColors.background, L_2.a),
                        paddingValues,
                    )
                    val fillMaxSize = androidx.compose.foundation.layout.d_2.a
                    val columnModifier = androidx.compose.foundation.a_2.n(
                        androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.foundation.layout.d_2.c(paddedModifier.c(fillMaxSize), 1.0f),
                        ),
                        androidx.compose.foundation.a_2.l(compose),
                    )

                    // Column layout node
                    compose.Z(-483455358)
                    val columnPolicy = v_2.a(F.j_2.c, f0.a_2.m, compose)
                    compose.Z(-1323940314)
                    val columnHash = compose.P
                    val columnLocals = compose.p()
                    val nodeFactory = A0.k_2.b
                    val columnContent = androidx.compose.ui.layout.a_2.j(columnModifier)
                    // validApplier is computed once and reused for the row further down.
                    val validApplier = compose.a is T.e_2
                    if (!validApplier) {
                        F_2.E()
                    }
                    compose.c0()
                    if (compose.O) {
                        compose.o(nodeFactory)
                    } else {
                        compose.n0()
                    }
                    val setMeasurePolicy = A0.k_2.e
                    t_2.w0(compose, columnPolicy, setMeasurePolicy)
                    val setLocals = A0.k_2.d
                    t_2.w0(compose, columnLocals, setLocals)
                    val setCompositeKeyHash = A0.k_2.f
                    // The hash is written on the first pass (O) or whenever the stored value no
                    // longer matches columnHash.
                    if (compose.O || compose.P() != columnHash) {
                        org.bouncycastle.math.ec.a_2.G(columnHash, compose, columnHash, setCompositeKeyHash)
                    }
                    u_2.v(0, columnContent, M0_2(compose), compose, 2058660585)

                    val pendingOrders = response.pendingOrders
                    val pendingResponse: ProfilePageResponse?
                    if (pendingOrders != null && !pendingOrders.isEmpty()) {
                        (dimensionProvider as V0_2).i(2131166083)
                        pendingResponse = response
                    } else {
                        pendingResponse = null
                    }
                    // A completed order alone is enough to pass the response. With neither a
                    // completed order nor pending orders, the section receives null.
                    val ordersResponse = if (response.latestCompletedOrder != null) response else pendingResponse
                    val ordersModifier = androidx.compose.foundation.layout.c_2.u(
                        androidx.compose.foundation.layout.d_2.p(fillMaxSize),
                        yd.a_2.o(2131166095, compose),
                        yd.a_2.o(2131166095, compose),
                        yd.a_2.o(2131166095, compose),
                        0.0f,
                        8,
                    )
                    compose.Z(-431830531)
                    val fragmentChanged = compose.i(fragment)
                    var ordersClickValue = compose.P()
                    val empty = T.l_2.a
                    // Each click lambda is rebuilt only when i(fragment) reports a change or the
                    // slot still holds the T.l_2.a sentinel. Otherwise the stored instance is
                    // reused, so the cards see a stable lambda.
                    if (fragmentChanged || ordersClickValue === empty) {
                        // Each slot passes its own integer (3 to 9) with the same fragment.
                        // Swapping two of them swaps the actions of the two cards.
                        ordersClickValue = ProfileAction(fragment, 3)
                        compose.k0(ordersClickValue)
                    }
                    val ordersClick = ordersClickValue as Function0<Unit>
                    compose.t(false)
                    compose.Z(-431824718)
                    val fragmentChanged1 = compose.i(fragment)
                    var ordersSecondaryClickValue = compose.P()
                    if (fragmentChanged1 || ordersSecondaryClickValue === empty) {
                        ordersSecondaryClickValue = ProfileAction(fragment, 4)
                        compose.k0(ordersSecondaryClickValue)
                    }
                    val ordersSecondaryClick = ordersSecondaryClickValue as Function0<Unit>
                    compose.t(false)
                    compose.Z(-431812984)
                    val fragmentChanged2 = compose.i(fragment)
                    var orderActionValue = compose.P()
                    if (fragmentChanged2 || orderActionValue === empty) {
                        orderActionValue = FragmentCallback(fragment, 2)
                        compose.k0(orderActionValue)
                    }
                    val orderAction = orderActionValue as Function2<Any?, Any?, Unit>
                    compose.t(false)
                    OrderCards.PendingOrdersSection(
                        ordersModifier,
                        ordersResponse,
                        ordersClick,
                        ordersSecondaryClick,
                        orderAction,
                        compose,
                        0,
                        0,
                    )

                    compose.Z(-431787660)
                    // Two conditions apply, the response flag and the repository switch, and then
                    // the stored dismissal must read false.
                    if (response.showSpecialRewardCard && fragment.viewModel.userRepository.isSpecialRewardEnabled()) {
                        val cardPreferences = fragment.viewModel.cardPreferences
                        val dismissedCheck = SpecialRewardDismissedCheck(cardPreferences, null)
                        // The check's result is cast straight to Boolean; true means the card is
                        // never composed on this pass.
                        if (!(zc.a_2.O(EmptyCoroutineContext, dismissedCheck) as Boolean)) {
                            val dismissed = dismissedState
                            // Visibility follows the shared dismissedState. The same state object
                            // goes into the card content, so both read one value.
                            f_2.d(
                                !(dismissed.value as Boolean),
                                null,
                                null,
                                androidx.compose.animation.b_2.h(null, 3)
                                    .b(androidx.compose.animation.b_2.f())
                                    .b(androidx.compose.animation.b_2.d(null, 3)),
                                null,
                                t_2.G(compose, -135811182, StateContentLambda(8, fragment, dismissed)),
                                compose,
                                199680,
                                22,
                            )
                        }
                    }
                    compose.t(false)

                    // An expired campaign card is only shown until it has been dismissed
                    val viewModel = fragment.viewModel
                    val rewardDetails = viewModel.getC2cRewardDetails()
                    val showRewardCard: Boolean
                    // A dismissed expired campaign makes showRewardCard false. The code then falls
                    // through to the referral card branch, even though reward details exist.
                    if (rewardDetails != null &&
                        rewardDetails.showCard &&
                        viewModel.getC2cRewardDetails()?.type == ReferralCardType.CAMPAIGN_EXPIRED
                    ) {
                        val cardPreferences = viewModel.cardPreferences
                        val dismissedCheck = ExpiredCampaignDismissedCheck(cardPreferences, null)
                        showRewardCard = !(zc.a_2.O(EmptyCoroutineContext, dismissedCheck) as Boolean)
                    } else {
                        // Any other card type shows whenever showCard is true; no dismissal is
                        // read.
                        val currentDetails = viewModel.getC2cRewardDetails()
                        showRewardCard = currentDetails != null && currentDetails.showCard
                    }
                    if (showRewardCard) {
                        compose.Z(-431727980)
                        val details = fragment.viewModel.getC2cRewardDetails()
                        if (details != null) {
                            compose.Z(-537761917)
                            // This state is created only when the slot is empty, not when the
                            // fragment changes. It starts false, so the card is visible on first
                            // show.
                            var cardDismissedValue = compose.P()
                            if (cardDismissedValue === empty) {
                                cardDismissedValue = t_2.k0(false, p1_2.a)
                                compose.k0(cardDismissedValue)
                            }
                            val cardDismissed: m1_2 = cardDismissedValue as h0_2
                            compose.t(false)
                            f_2.d(
                                !(cardDismissed.value as Boolean),
                                null,
                                null,
                                androidx.compose.animation.b_2.h(null, 3)
                                    .b(androidx.compose.animation.b_2.f())
                                    .b(androidx.compose.animation.b_2.d(null, 3)),
                                null,
                                t_2.G(compose, -452849797, CardContentLambda(3, details, fragment, cardDismissed)),
                                compose,
                                199680,
                                22,
                            )
                        }
                        compose.t(false)
                    } else if (fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserReferral != null) {
                        compose.Z(-431674055)
                        val mobileUserReferral =
                            fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserReferral
                        if (mobileUserReferral != null) {
                            compose.Z(-431670252)
                            // The referral card needs at least one unused coupon or a non-empty
                            // coupon list. With neither, only the enclosing groups are emitted.
                            if (mobileUserReferral.userReferralUnusedCoupons > 0 ||
                                !mobileUserReferral.userReferralCoupons.isEmpty()
                            ) {
                                val referralForDays =
                                    fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserReferral
                                // Days and hours both come from the same
                                // userReferralShareByDateUtc field, read again from the repository
                                // for each.
                                val daysLeft = DateUtils.daysUntil(
                                    DateUtils.parseDate(referralForDays?.userReferralShareByDateUtc),
                                    true,
                                ).toInt()
                                val referralForHours =
                                    fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserReferral
                                val hoursLeft = DateUtils.hoursUntil(
                                    DateUtils.parseDate(referralForHours?.userReferralShareByDateUtc),
                                ).toInt()
                                compose.Z(-537691167)
                                val fragmentChanged3 = compose.i(fragment)
                                var referralClickValue = compose.P()
                                if (fragmentChanged3 || referralClickValue === empty) {
                                    referralClickValue = ProfileAction(fragment, 5)
                                    compose.k0(referralClickValue)
                                }
                                val referralClick = referralClickValue as Function0<Unit>
                                compose.t(false)
                                ProfileBanners.ReferralCard(
                                    null,
                                    mobileUserReferral,
                                    daysLeft,
                                    hoursLeft,
                                    referralClick,
                                    compose,
                                    0,
                                    1,
                                )
                            }
                            compose.t(false)
                        }
                        compose.t(false)
                    } else {
                        // The empty group keeps the branch shape consistent with the other two
                        // branches.
                        compose.Z(-495833888)
                        compose.t(false)
                    }

                    // Row layout node
                    val rowModifier = androidx.compose.foundation.layout.d_2.p(fillMaxSize)
                    compose.Z(693286680)
                    val rowPolicy = k0_2.a(F.j_2.a, f0.a_2.j, compose)
                    compose.Z(-1323940314)
                    val rowHash = compose.P
                    val rowLocals = compose.p()
                    val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                    if (!validApplier) {
                        F_2.E()
                    }
                    compose.c0()
                    if (compose.O) {
                        compose.o(nodeFactory)
                    } else {
                        compose.n0()
                    }
                    t_2.w0(compose, rowPolicy, setMeasurePolicy)
                    t_2.w0(compose, rowLocals, setLocals)
                    if (compose.O || compose.P() != rowHash) {
                        org.bouncycastle.math.ec.a_2.G(rowHash, compose, rowHash, setCompositeKeyHash)
                    }
                    u_2.v(0, rowContent, M0_2(compose), compose, 2058660585)
                    val rowScope = m0_2.a
                    // Both stat cards get the same b(..., 1.0f, true) call. The co2 card's third
                    // padding and the money card's first padding use 2131166107; the rest use
                    // 2131166095, so the two modifiers mirror each other.
                    val co2Modifier = androidx.compose.foundation.layout.c_2.u(
                        rowScope.b(androidx.compose.foundation.layout.d_2.p(modifier), 1.0f, true),
                        yd.a_2.o(2131166095, compose),
                        yd.a_2.o(2131166095, compose),
                        yd.a_2.o(2131166107, compose),
                        0.0f,
                        8,
                    )
                    val co2eSaved = response.co2eSaved
                    compose.Z(-537637110)
                    val fragmentChanged4 = compose.i(fragment)
                    var co2ClickValue = compose.P()
                    if (fragmentChanged4 || co2ClickValue === empty) {
                        co2ClickValue = ProfileAction(fragment, 6)
                        compose.k0(co2ClickValue)
                    }
                    val co2Click = co2ClickValue as Function0<Unit>
                    compose.t(false)
                    StatsCards.Co2SavedCard(co2Modifier, 2_132_019_100, co2eSaved, co2Click, compose, 0, 0)
                    val moneyWeighted = rowScope.b(androidx.compose.foundation.layout.d_2.p(modifier), 1.0f, true)
                    val moneyEndPadding = yd.a_2.o(2131166095, compose)
                    val moneyTopPadding = yd.a_2.o(2131166095, compose)
                    val moneyModifier = androidx.compose.foundation.layout.c_2.u(
                        moneyWeighted,
                        yd.a_2.o(2131166107, compose),
                        moneyTopPadding,
                        moneyEndPadding,
                        0.0f,
                        8,
                    )
                    val moneySaved = response.moneySaved
                    compose.Z(-537604565)
                    val fragmentChanged5 = compose.i(fragment)
                    var moneyClickValue = compose.P()
                    if (fragmentChanged5 || moneyClickValue === empty) {
                        moneyClickValue = ProfileAction(fragment, 7)
                        compose.k0(moneyClickValue)
                    }
                    val moneyClick = moneyClickValue as Function0<Unit>
                    compose.t(false)
                    StatsCards.MoneySavedCard(moneyModifier, 2_132_019_102, moneySaved, moneyClick, compose, 0, 0)
                    // Both stat cards must be emitted before this call to stay inside the row
                    // block opened above.
                    C_2.y(compose, false, true, false, false)

                    compose.Z(-431556650)
                    if (fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserLoyaltyCard != null) {
                        val sharedPref: SharedPreferences = AppSettings.settings
                        // A missing isBusinessMode key counts as false, so the loyalty card shows
                        // unless the flag was stored as true.
                        if (!sharedPref.getBoolean("isBusinessMode", false)) {
                            val currentTaMvmtId = fragment.viewModel.userRepository.getCurrentTaMvmtId()
                            val mobileUserLoyaltyCard =
                                fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserLoyaltyCard
                            val voucherRewardAmount = mobileUserLoyaltyCard?.voucherRewardAmount
                            val loyaltyCardTermsUrl =
                                fragment.viewModel.userRepository.getProfilePageResponseFlow().loyaltyCardTermsUrl
                            val mobileUserLoyaltyCard1 =
                                fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserLoyaltyCard
                            val expiryDate = DateUtils.formatDate(mobileUserLoyaltyCard1?.expiryDate)
                            val mobileUserLoyaltyCard2 =
                                fragment.viewModel.userRepository.getProfilePageResponseFlow().mobileUserLoyaltyCard
                            StatsCards.LoyaltyCard(
                                null,
                                currentTaMvmtId,
                                voucherRewardAmount,
                                loyaltyCardTermsUrl,
                                expiryDate,
                                mobileUserLoyaltyCard2?.hasParcelsEnabled ?: false,
                                compose,
                                0,
                                1,
                            )
                        }
                    }
                    compose.t(false)

                    compose.Z(-431534077)
                    if (fragment.viewModel.userRepository.getProfilePageResponseFlow().userBadgeDetails != null) {
                        val badgeModifier = androidx.compose.foundation.layout.d_2.p(fillMaxSize)
                        val userBadgeDetails =
                            fragment.viewModel.userRepository.getProfilePageResponseFlow().userBadgeDetails
                        // Badge choice: the response is compared with what BadgeStorage returns,
                        // and a banner badge is passed only when something differs. Otherwise null
                        // is passed, and BadgeBanner is still called.
                        var latestAchievedBadge: UserBadgeBannerDetail?
                        if (userBadgeDetails != null) {
                            val savedDetails = BadgeStorage.getSavedBadgeDetails()
                            // With nothing saved, the achieved badge wins over the in-progress
                            // one, and whichever is shown is saved. If neither exists, null is
                            // passed and nothing is saved.
                            if (savedDetails == null) {
                                latestAchievedBadge = userBadgeDetails.latestAchievedBadge
                                if (latestAchievedBadge != null) {
                                    BadgeStorage.saveAchievedBadge(userBadgeDetails, latestAchievedBadge)
                                } else {
                                    latestAchievedBadge = userBadgeDetails.latestInProgressBadge
                                    if (latestAchievedBadge != null) {
                                        BadgeStorage.saveInProgressBadge(userBadgeDetails, latestAchievedBadge)
                                    }
                                }
                            } else {
                                latestAchievedBadge = userBadgeDetails.latestAchievedBadge
                                val savedAchievedBadge =
                                    if (latestAchievedBadge != null) savedDetails.latestAchievedBadge else null
                                // This path needs both badges present with different ids. A
                                // missing saved achieved badge, or a matching id, falls through to
                                // the in-progress comparison.
                                if (latestAchievedBadge != null &&
                                    savedAchievedBadge != null &&
                                    latestAchievedBadge.badgeId != savedAchievedBadge.badgeId
                                ) {
                                    BadgeStorage.saveAchievedBadge(savedDetails, latestAchievedBadge)
                                    val totalBadges = latestAchievedBadge.totalBadges
                                    if (totalBadges != null) {
                                        val savedTotalBadges = savedAchievedBadge.totalBadges
                                        if (savedTotalBadges != null) {
                                            // totalBadges is overwritten in place with the
                                            // difference. For example, a new total of 7 against a
                                            // saved 5 shows 2.
                                            latestAchievedBadge.totalBadges = totalBadges - savedTotalBadges
                                        }
                                    }
                                } else {
                                    latestAchievedBadge = userBadgeDetails.latestInProgressBadge
                                    if (latestAchievedBadge != null) {
                                        val latestInProgressBadge = savedDetails.latestInProgressBadge
                                        if (latestInProgressBadge != null) {
                                            // A different in-progress id is shown and saved.
                                            if (latestAchievedBadge.badgeId != latestInProgressBadge.badgeId) {
                                                BadgeStorage.saveInProgressBadge(savedDetails, latestAchievedBadge)
                                            } else {
                                                val progress: BadgeProgress? = latestAchievedBadge.progress
                                                if (progress == null) {
                                                    latestAchievedBadge = null
                                                } else {
                                                    val savedProgress: BadgeProgress? = latestInProgressBadge.progress
                                                    // Same id: the badge is shown only when both
                                                    // progress values exist and currentProgress differs
                                                    // from the saved value; the new value is then saved.
                                                    if (savedProgress == null ||
                                                        progress.currentProgress == savedProgress.currentProgress
                                                    ) {
                                                        latestAchievedBadge = null
                                                    } else {
                                                        BadgeStorage.saveInProgressBadge(savedDetails, latestAchievedBadge)
                                                    }
                                                }
                                            }
                                        } else {
                                            // With no saved in-progress badge, nothing is shown
                                            // and nothing is saved.
                                            latestAchievedBadge = null
                                        }
                                    }
                                }
                            }
                        } else {
                            latestAchievedBadge = null
                        }
                        compose.Z(-431521315)
                        val fragmentChanged6 = compose.i(fragment)
                        var badgeClickValue = compose.P()
                        if (fragmentChanged6 || badgeClickValue === empty) {
                            badgeClickValue = ProfileAction(fragment, 8)
                            compose.k0(badgeClickValue)
                        }
                        val badgeClick = badgeClickValue as Function0<Unit>
                        compose.t(false)
                        ProfileBanners.BadgeBanner(badgeModifier, latestAchievedBadge, badgeClick, compose, 6, 0)
                    }
                    compose.t(false)

                    val versionEndPadding = yd.a_2.o(2131166095, compose)
                    val versionTopPadding = yd.a_2.o(2131166102, compose)
                    val versionModifier = androidx.compose.foundation.layout.c_2.t(
                        modifier,
                        yd.a_2.o(2131166095, compose),
                        versionTopPadding,
                        versionEndPadding,
                        yd.a_2.o((dimensionProvider as V0_2).h(), compose),
                    ).c(fillMaxSize)
                    compose.Z(-431484321)
                    val fragmentChanged7 = compose.i(fragment)
                    var versionClickValue = compose.P()
                    if (fragmentChanged7 || versionClickValue === empty) {
                        versionClickValue = ProfileAction(fragment, 9)
                        compose.k0(versionClickValue)
                    }
                    val versionClick = versionClickValue as Function0<Unit>
                    compose.t(false)
                    // The version text is the click target for the action built with 9.
                    val clickableVersion = androidx.compose.foundation.a_2.k(versionModifier, false, null, versionClick, 7)
                    val versionStyle: E_2 = AppTypography.caption
                    b3_2.b(
                        "24.8.10 (20934)",
                        clickableVersion,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        E_2.a(3, 16_744_446, AppColors.secondaryText, 0L, 0L, 0L, null, versionStyle, null, null, null, null),
                        compose,
                        0,
                        0,
                        65_532,
                    )
                    C_2.y(compose, false, true, false, false)
                }
                compose.t(false)
            }
            // This runs in both the offline and online branches, so the generic error can draw
            // over the offline error as well as over the content.
            if ((showGenericError.value as Boolean)) {
                fragment.ErrorContent(
                    GenericErrors.Generic,
                    paddingValues,
                    composer,
                    ((invoke12 shl 3) and 0x70) or 6,
                )
            }
        }
        return Unit
    }
}
