/*
 * Draws the profile screen's body as a Compose content lambda that receives padding values and the
 * composer. When the device is offline it shows the offline error. Otherwise, with a non-null
 * response, it fills a scrolling column in this order: the orders section, an optional special
 * reward card, a campaign or referral card, a row of two stat cards, an optional loyalty card with
 * its sheet, a badge banner and a clickable version line. The caller's three state holders are
 * shared state. dismissedState drives the special reward card, dimensionProvider is written when
 * pending orders exist and read as the version line's bottom padding, and showGenericError adds
 * the generic error after everything else.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.config.SettingsStore
import app.loyalty.LoyaltyCardSheet
import app.core.DateFormatUtils
import app.core.ItemViewUtils
import callbacks.FragmentCallback
import cards.CardContentLambda
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.badge.BadgeProgress
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.profile.response.ProfilePageResponse
import com.app.tgtg.model.remote.profile.response.ReferralCardType
import composables.StateContentLambda
import data.ExpiredCampaignDismissedCheck
import data.SpecialRewardDismissedCheck
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import orders.OrderCards
import repository.UserRepository
import stats.StatsCards
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import util.DateUtils
import widgets.ProfileBanners

/**
 * The fragment and response stay fixed for the instance and only the three state holders change.
 * Content reads each of them during composition, so a change to any of them redraws the parts that
 * read it.
 */
class ProfileContent(
    private val fragment: ProfileFragment,
    private val profilePageResponse: ProfilePageResponse?,
    private val dismissedState: MutableState<Boolean>,
    private val dimensionProvider: MutableIntState,
    showGenericError: State<Boolean>,
) : Function3<Any?, Any?, Any?, Any> {
    private val showGenericError: State<Boolean> = showGenericError

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        values: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        // Both casts are preconditions, and any other argument type throws ClassCastException
        // before anything is drawn. changedArg is never read.
        val paddingValues = values as PaddingValues
        val composer = composerArg as Composer
        // A composable lambda compiles to a (Composer, Int) function, so it runs on the caller's
        // composer. The caller's changed flags describe paddingValues, which this lambda captures,
        // so it is given none and always draws.
        val content: @Composable () -> Unit = { Content(paddingValues) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        return Unit
    }

    /**
     * Branches in a fixed order: the offline error first, then the profile column for a non-null
     * response, and finally the optional generic error.
     */
    @Composable
    private fun Content(paddingValues: PaddingValues) {
        // requireContext throws when the fragment is not attached, so this lambda may only run
        // while it is attached.
        val context: Context = fragment.requireContext()
        // The online check comes before the response, so an offline device shows only the error
        // even when a response is held.
        if (!ItemViewUtils.isOnline(context)) {
            fragment.ErrorContent(GenericErrors.Offline, paddingValues)
        } else {
            val response = profilePageResponse
            // A null response draws nothing here.
            if (response != null) {
                val modifier = Modifier
                // background comes before padding, so the colour also fills the padded area.
                // modifier itself stays the bare Modifier and is reused later for the version
                // line.
                val paddedModifier = modifier.background(AppColors.background, RectangleShape).padding(paddingValues)
                // verticalScroll comes last, so the column can grow taller than the screen and
                // scrolls inside the filled, navigation-bar-padded area.
                val columnModifier = paddedModifier.fillMaxWidth().fillMaxHeight(1.0f).navigationBarsPadding()
                    .verticalScroll(rememberScrollState())

                Column(
                    modifier = columnModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    val pendingOrders = response.pendingOrders
                    val pendingResponse: ProfilePageResponse?
                    if (pendingOrders != null && !pendingOrders.isEmpty()) {
                        // Only a non-empty list writes this value, and the version line reads it
                        // later as its bottom padding. A null or empty list leaves the value it
                        // already had.
                        dimensionProvider.intValue = 2131166083
                        pendingResponse = response
                    } else {
                        pendingResponse = null
                    }
                    // The orders section gets the response when a completed order or a pending
                    // order exists. For example, a null latestCompletedOrder with an empty
                    // pendingOrders gives null, while one pending order gives the response.
                    val ordersResponse = if (response.latestCompletedOrder != null) response else pendingResponse
                    // Only start, top and end are padded, so the bottom stays zero.
                    val ordersModifier = Modifier.fillMaxWidth().padding(
                        start = dimensionResource(2131166095),
                        top = dimensionResource(2131166095),
                        end = dimensionResource(2131166095),
                    )
                    // Each click lambda is rebuilt only when the fragment changes. Otherwise the
                    // stored instance is reused, so the cards see a stable lambda. Each slot
                    // passes its own integer (3 to 9) with the same fragment. Swapping two of
                    // them swaps the actions of the two cards.
                    val ordersClick = remember(fragment) { ProfileAction(fragment, 3) }
                    // The integer 4 is used again by the loyalty sheet's discover action, in a
                    // separately remembered instance.
                    val ordersSecondaryClick = remember(fragment) { ProfileAction(fragment, 4) }
                    val orderAction = remember(fragment) { FragmentCallback(fragment, 2) }
                    OrderCards.PendingOrdersSection(
                        ordersModifier,
                        ordersResponse,
                        ordersClick,
                        ordersSecondaryClick,
                        orderAction,
                    )

                    // Both conditions must hold. Because of &&, the repository is not asked when
                    // the response flag is false.
                    if (response.showSpecialRewardCard && fragment.viewModel.userRepository.isSpecialRewardEnabled()) {
                        val cardPreferences = fragment.viewModel.cardPreferences
                        // runBlocking below waits on the composing thread until this check
                        // returns, so every pass through this branch pauses for it.
                        val dismissedCheck = SpecialRewardDismissedCheck(cardPreferences)
                        // The check's result is read as is; true means the card is never composed
                        // on this pass.
                        if (!runBlocking(EmptyCoroutineContext) { dismissedCheck(this) }) {
                            // The caller's state is both the visibility flag and an argument of
                            // the card's lambda. When it turns true, AnimatedVisibility plays the
                            // combined fade, shrink and slide exit and then removes the card.
                            val dismissed = dismissedState
                            AnimatedVisibility(
                                visible = !dismissed.value,
                                exit = fadeOut().plus(shrinkVertically()).plus(slideOutVertically()),
                            ) {
                                cardContent(StateContentLambda(8, fragment, dismissed))
                            }
                        }
                    }

                    // An expired campaign card is only shown until it has been dismissed
                    val viewModel = fragment.viewModel
                    // getC2cRewardDetails is called again at each check instead of being held
                    // once, so each use reads whatever the view model returns at that moment.
                    val rewardDetails = viewModel.getC2cRewardDetails()
                    val showRewardCard: Boolean
                    // There are three cases. showCard with type CAMPAIGN_EXPIRED shows the card
                    // only if the dismissed check is false, showCard with any other type shows it,
                    // and null details or showCard false move on to the referral card. For
                    // example, an expired campaign whose check returns true gives false, so the
                    // referral branch is tried.
                    if (rewardDetails != null &&
                        rewardDetails.showCard &&
                        viewModel.getC2cRewardDetails()?.type == ReferralCardType.CAMPAIGN_EXPIRED
                    ) {
                        val cardPreferences = viewModel.cardPreferences
                        val dismissedCheck = ExpiredCampaignDismissedCheck(cardPreferences)
                        showRewardCard = !runBlocking(EmptyCoroutineContext) { dismissedCheck(this) }
                    } else {
                        val currentDetails = viewModel.getC2cRewardDetails()
                        showRewardCard = currentDetails != null && currentDetails.showCard
                    }
                    if (showRewardCard) {
                        val details = fragment.viewModel.getC2cRewardDetails()
                        if (details != null) {
                            // This flag is remembered locally and starts false. It is forgotten
                            // when this branch leaves composition, for example when showRewardCard
                            // turns false, so a later pass starts with the card visible again.
                            val cardDismissed: MutableState<Boolean> = remember { mutableStateOf(false) }
                            AnimatedVisibility(
                                visible = !cardDismissed.value,
                                exit = fadeOut().plus(shrinkVertically()).plus(slideOutVertically()),
                            ) {
                                cardContent(CardContentLambda(3, details, fragment, cardDismissed))
                            }
                        }
                    } else if (fragment.viewModel.userRepository.getUserData().mobileUserReferral != null) {
                        // Reached only when no reward card is shown, and each referral field is
                        // read through a new getUserData call.
                        val mobileUserReferral =
                            fragment.viewModel.userRepository.getUserData().mobileUserReferral
                        if (mobileUserReferral != null) {
                            // The referral card needs at least one unused coupon or a non-empty
                            // coupon list. With neither, nothing is drawn.
                            if (mobileUserReferral.userReferralUnusedCoupons > 0 ||
                                !mobileUserReferral.userReferralCoupons.isEmpty()
                            ) {
                                // Days left and hours left are both computed from
                                // userReferralShareByDateUtc, each from its own read of the user
                                // data.
                                val referralForDays =
                                    fragment.viewModel.userRepository.getUserData().mobileUserReferral
                                val daysLeft = DateUtils.daysUntil(
                                    DateUtils.parseDate(referralForDays?.userReferralShareByDateUtc),
                                    true,
                                ).toInt()
                                val referralForHours =
                                    fragment.viewModel.userRepository.getUserData().mobileUserReferral
                                val hoursLeft = DateUtils.hoursUntil(
                                    DateUtils.parseDate(referralForHours?.userReferralShareByDateUtc),
                                ).toInt()
                                val referralClick = remember(fragment) { ProfileAction(fragment, 5) }
                                ProfileBanners.ReferralCard(
                                    null,
                                    mobileUserReferral,
                                    daysLeft,
                                    hoursLeft,
                                    referralClick,
                                )
                            }
                        }
                    }

                    // Row layout node
                    val rowModifier = Modifier.fillMaxWidth()
                    // Both cards use weight 1 with fill true, so each takes half of the row's
                    // width.
                    Row(modifier = rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Both stat cards get the same weight(1.0f, true) call. The co2 card's
                        // third padding and the money card's first padding use 2131166107; the
                        // rest use 2131166095, so the two modifiers mirror each other.
                        val co2Modifier = Modifier.fillMaxWidth().weight(1.0f, true).padding(
                            start = dimensionResource(2131166095),
                            top = dimensionResource(2131166095),
                            end = dimensionResource(2131166107),
                        )
                        val co2eSaved = response.co2eSaved
                        val co2Click = remember(fragment) { ProfileAction(fragment, 6) }
                        StatsCards.Co2SavedCard(co2Modifier, 2_132_019_100, co2eSaved, co2Click)
                        val moneyWeighted = Modifier.fillMaxWidth().weight(1.0f, true)
                        val moneyEndPadding = dimensionResource(2131166095)
                        val moneyTopPadding = dimensionResource(2131166095)
                        val moneyModifier = moneyWeighted.padding(
                            start = dimensionResource(2131166107),
                            top = moneyTopPadding,
                            end = moneyEndPadding,
                        )
                        val moneySaved = response.moneySaved
                        val moneyClick = remember(fragment) { ProfileAction(fragment, 7) }
                        StatsCards.MoneySavedCard(moneyModifier, 2_132_019_102, moneySaved, moneyClick)
                    }

                    // The loyalty card needs a card in the user data and an isBusinessMode
                    // preference of false. A missing key counts as false, so the card still shows.
                    if (fragment.viewModel.userRepository.getUserData().mobileUserLoyaltyCard != null) {
                        val sharedPref: SharedPreferences = SettingsStore.settings
                        if (!sharedPref.getBoolean("isBusinessMode", false)) {
                            val currentTaMvmtId = fragment.viewModel.userRepository.getCurrentTaMvmtId()
                            val mobileUserLoyaltyCard =
                                fragment.viewModel.userRepository.getUserData().mobileUserLoyaltyCard
                            // A null voucherRewardAmount disables the tap and also blocks the
                            // sheet, so the card can still draw without ever opening.
                            val voucherRewardAmount = mobileUserLoyaltyCard?.voucherRewardAmount
                            val loyaltyCardTermsUrl =
                                fragment.viewModel.userRepository.getUserData().loyaltyCardTermsUrl
                            val mobileUserLoyaltyCard1 =
                                fragment.viewModel.userRepository.getUserData().mobileUserLoyaltyCard
                            val expiryDate = DateFormatUtils.formatDate(mobileUserLoyaltyCard1?.expiryDate)
                            val mobileUserLoyaltyCard2 =
                                fragment.viewModel.userRepository.getUserData().mobileUserLoyaltyCard
                            // A tap on the card opens the loyalty card's sheet with the user's
                            // stamps (app.loyalty); its button opens the Discover tab, or at the
                            // 9th purchase the card's terms.
                            val loyaltySheetOpen = remember { mutableStateOf(false) }
                            // The Box only adds the click. The card itself gets null as its first
                            // argument and no modifier of its own.
                            Box(Modifier.clickable(enabled = voucherRewardAmount != null) { loyaltySheetOpen.value = true }) {
                                StatsCards.LoyaltyCard(
                                    null,
                                    currentTaMvmtId,
                                    voucherRewardAmount,
                                    loyaltyCardTermsUrl,
                                    expiryDate,
                                    mobileUserLoyaltyCard2?.hasParcelsEnabled ?: false,
                                )
                            }
                            // The amount is checked again here, so a sheet flag left true cannot
                            // open the sheet once the amount is null.
                            if (loyaltySheetOpen.value && voucherRewardAmount != null) {
                                // The URI handler is a composition local, so it is read here
                                // during composition and captured by the button lambda, which runs
                                // later outside composition.
                                val uriHandler = LocalUriHandler.current
                                val discover = remember(fragment) { ProfileAction(fragment, 4) }
                                LoyaltyCardSheet(
                                    currentTaMvmtId,
                                    voucherRewardAmount,
                                    loyaltyCardTermsUrl.orEmpty(),
                                    expiryDate,
                                    mobileUserLoyaltyCard2?.hasParcelsEnabled ?: false,
                                    { loyaltySheetOpen.value = false },
                                    {
                                        // The sheet is closed before the action runs, so at id 9 a
                                        // null terms URL only closes the sheet.
                                        loyaltySheetOpen.value = false
                                        if (currentTaMvmtId == 9) loyaltyCardTermsUrl?.let { uriHandler.openUri(it) } else discover()
                                    },
                                )
                            }
                        }
                    }

                    // BadgeBanner is called whenever userBadgeDetails is non-null, with either a
                    // badge or null.
                    if (fragment.viewModel.userRepository.getUserData().userBadgeDetails != null) {
                        val badgeModifier = Modifier.fillMaxWidth()
                        val userBadgeDetails =
                            fragment.viewModel.userRepository.getUserData().userBadgeDetails
                        // Badge choice: the response is compared with what UserRepository keeps,
                        // and a banner badge is passed only when something differs. Otherwise null
                        // is passed, and BadgeBanner is still called.
                        var latestAchievedBadge: UserBadgeBannerDetail?
                        if (userBadgeDetails != null) {
                            // With nothing stored, this is the first run. The latest achieved
                            // badge, or failing that the in-progress one, is saved with
                            // userBadgeDetails and shown unchanged.
                            val savedDetails = UserRepository.getBadgeDetails()
                            if (savedDetails == null) {
                                latestAchievedBadge = userBadgeDetails.latestAchievedBadge
                                if (latestAchievedBadge != null) {
                                    UserRepository.setLatestAchieved(userBadgeDetails, latestAchievedBadge)
                                } else {
                                    latestAchievedBadge = userBadgeDetails.latestInProgressBadge
                                    if (latestAchievedBadge != null) {
                                        UserRepository.setLatestInProgress(userBadgeDetails, latestAchievedBadge)
                                    }
                                }
                            } else {
                                // With stored details, a new achieved badge wins only when both it
                                // and the stored achieved badge exist and their ids differ.
                                // Otherwise the in-progress badge is checked.
                                latestAchievedBadge = userBadgeDetails.latestAchievedBadge
                                val savedAchievedBadge =
                                    if (latestAchievedBadge != null) savedDetails.latestAchievedBadge else null
                                if (latestAchievedBadge != null &&
                                    savedAchievedBadge != null &&
                                    latestAchievedBadge.badgeId != savedAchievedBadge.badgeId
                                ) {
                                    // The stored details object is passed here, while the
                                    // first-run path passes userBadgeDetails.
                                    UserRepository.setLatestAchieved(savedDetails, latestAchievedBadge)
                                    val totalBadges = latestAchievedBadge.totalBadges
                                    if (totalBadges != null) {
                                        val savedTotalBadges = savedAchievedBadge.totalBadges
                                        if (savedTotalBadges != null) {
                                            // The badge's totalBadges is overwritten with the
                                            // difference from the stored count. For example, 7 now
                                            // and 4 stored gives 3, and a null on either side
                                            // leaves the count untouched.
                                            latestAchievedBadge.totalBadges = totalBadges - savedTotalBadges
                                        }
                                    }
                                } else {
                                    // The in-progress badge is shown only when a stored
                                    // in-progress badge exists and either its id differs or its
                                    // currentProgress changed. Both of those cases save it.
                                    latestAchievedBadge = userBadgeDetails.latestInProgressBadge
                                    if (latestAchievedBadge != null) {
                                        val latestInProgressBadge = savedDetails.latestInProgressBadge
                                        if (latestInProgressBadge != null) {
                                            if (latestAchievedBadge.badgeId != latestInProgressBadge.badgeId) {
                                                UserRepository.setLatestInProgress(savedDetails, latestAchievedBadge)
                                            } else {
                                                val progress: BadgeProgress? = latestAchievedBadge.progress
                                                // Null current progress, null stored progress or an
                                                // equal currentProgress means nothing changed, so
                                                // null goes to the banner and nothing is saved.
                                                if (progress == null) {
                                                    latestAchievedBadge = null
                                                } else {
                                                    val savedProgress: BadgeProgress? = latestInProgressBadge.progress
                                                    if (savedProgress == null ||
                                                        progress.currentProgress == savedProgress.currentProgress
                                                    ) {
                                                        latestAchievedBadge = null
                                                    } else {
                                                        UserRepository.setLatestInProgress(savedDetails, latestAchievedBadge)
                                                    }
                                                }
                                            }
                                        } else {
                                            // With no stored in-progress badge there is nothing to
                                            // compare against, so null is passed and nothing is
                                            // saved.
                                            latestAchievedBadge = null
                                        }
                                    }
                                }
                            }
                        } else {
                            latestAchievedBadge = null
                        }
                        val badgeClick = remember(fragment) { ProfileAction(fragment, 8) }
                        ProfileBanners.BadgeBanner(badgeModifier, latestAchievedBadge, badgeClick)
                    }

                    val versionEndPadding = dimensionResource(2131166095)
                    val versionTopPadding = dimensionResource(2131166102)
                    // Built on the bare modifier, so the column's background and padding are not
                    // repeated, and the arguments go start, top, end, bottom. The bottom uses
                    // dimensionProvider, which must hold a dimension resource id, and reading it
                    // here redraws the line when it changes.
                    val versionModifier = modifier.padding(
                        dimensionResource(2131166095),
                        versionTopPadding,
                        versionEndPadding,
                        dimensionResource(dimensionProvider.intValue),
                    ).fillMaxWidth()
                    val versionClick = remember(fragment) { ProfileAction(fragment, 9) }
                    // The whole padded, full-width line is clickable and uses the integer 9.
                    val clickableVersion = versionModifier.clickable(onClick = versionClick)
                    val versionStyle = AppTypography.captionStyle
                    // The version is a literal string, centred across the full width in the
                    // secondary text colour.
                    Text(
                        "24.8.10 (20934)",
                        clickableVersion,
                        style = versionStyle.copy(color = AppColors.secondaryText, textAlign = TextAlign.Center),
                    )
                }
            }
        }
        // This runs outside the online branch, so the generic error can follow either the offline
        // error or the profile column in the same pass.
        if (showGenericError.value) {
            fragment.ErrorContent(GenericErrors.Generic, paddingValues)
        }
    }

    /** Draws a card's content lambda on this composition, in its animated-visibility scope. */
    @Composable
    private fun AnimatedVisibilityScope.cardContent(content: Function3<AnimatedVisibilityScope, Composer, Int, Unit>) {
        // The changed flags are 0, so the card's lambda gets no skip information and draws on each
        // call.
        content.invoke(this, currentComposer, 0)
    }
}
