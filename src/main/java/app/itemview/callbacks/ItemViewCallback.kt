/*
 * Binds the item screen and reacts to its events through one function object whose behavior is
 * fixed by the integer caseId given at construction. Case 0 fills every module of the page from a
 * loaded item, and case 1 fills the nearby-stores list. The remaining cases react to loading,
 * error, purchase-result, not-found, bottom-nav, favorite, impression and refresh events. All
 * cases read and write the same activity.binding views and activity.viewModel state. Cases 0 and 1
 * create further instances (caseIds 7, 8 and 11) and hand them to child views, so later taps and
 * impressions come back into this same dispatcher.
 */
package app.itemview.callbacks

import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.badge.ui.CallbackDispatcher
import app.core.AlertDialogBuilder
import app.core.DateFormatUtils
import app.core.ItemViewUtils
import app.donation.ui.LayoutReadyListener
import app.ui.callbacks.LambdaDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import app.ui.ConfirmDialogBuilder
import components.RatingItemView
import kotlinx.coroutines.launch
import extensions.hasItems
import extensions.setOnSafeClickListener
import java.text.DecimalFormat
import java.util.Locale
import nearby.ImpressionFunction
import nearby.ItemAdapter
import impressions.ImpressionEvent

// Callbacks for ItemViewActivity, the handled event is selected by caseId
class ItemViewCallback(
    val activity: ItemViewActivity,
    val caseId: Int
) : Function1<Any?, Unit> {
    /**
     * The unchecked cast in case 1, from Any? to List<BasicItem>, cannot be checked at runtime
     * because of type erasure, so a list holding other element types only fails later, when an
     * element is read as BasicItem.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // caseId is fixed at construction, so an instance takes the same branch on every call. Any
        // value not listed below, including 11, falls into the else branch, which toggles the
        // current item's favorite.
        when (caseId) {
            0 -> {
                // A null payload ends the call without touching any view, while a non-null value
                // of another type throws ClassCastException here.
                val item = p1 as BasicItem?
                if (item == null) {
                    return
                }
                val binding = activity.binding
                // Availability decides the cover's look: an available item keeps the cover fully
                // opaque. Any other item switches the page into the sold-out layout before the
                // shared modules below are bound.
                val isAvailable = ItemViewUtils.isAvailable(item)
                val coverImage = binding.coverImage
                if (isAvailable) {
                    coverImage.setAlpha(1.0f)
                } else {
                    // The bottom nav is reset before its global layout listener is registered, so
                    // the listener runs on a later layout pass that already reflects the reset.
                    activity.resetBottomNav()
                    val binding3 = activity.binding
                    val bottomNav = binding3.bottomNav
                    val layoutListener = LayoutReadyListener(2, bottomNav, binding3)
                    bottomNav.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
                    val separator = binding3.bottomNavShadow
                    separator.setVisibility(View.VISIBLE)
                    val infoView = binding3.bottomNavLayout
                    infoView.setVisibility(View.VISIBLE)
                    val binding2 = activity.binding
                    val coverImage2 = binding2.coverImage
                    // Sold-out items dim the cover to 40% opacity and make the tag label fully
                    // transparent, so a tag set further down in this case stays invisible.
                    coverImage2.setAlpha(0.4f)
                    val binding4 = activity.binding
                    val tagLabel = binding4.tagLabel
                    tagLabel.setAlpha(0.0f)
                    val binding5 = activity.binding
                    val soldOutView = binding5.soldOutView
                    soldOutView.setVisibility(View.VISIBLE)
                    val soldOutModule = activity.binding.soldOutView
                    // The module's item is set and then read straight back. The alert button and
                    // texts below are configured only when that read returns non-null.
                    soldOutModule.item = item
                    val nextSalesWindow = soldOutModule.item
                    if (nextSalesWindow != null) {
                        val soldOutButton = soldOutModule.binding.soldOutButton
                        val addAlertListener = com.adyen.checkout.issuerlist.internal.ui.view.a_2(
                            8,
                            soldOutModule,
                            nextSalesWindow
                        )
                        // setOnClickListener replaces any earlier listener, so binding the same
                        // sold-out view again does not stack click handlers.
                        soldOutButton.setOnClickListener(addAlertListener)
                        val nextSalesWindowPurchaseStart = nextSalesWindow.nextSalesWindowPurchaseStart
                        // A missing purchase-start string and an empty one both fall back to the
                        // disabled alert text, so only a non-empty value reaches the date checks
                        // below.
                        if (nextSalesWindowPurchaseStart == null) {
                            var local1 = soldOutModule.binding.soldOutText
                            var local2 = soldOutModule.context.getString(R.string.alert_me_button_disabled_text)
                            local1.setText(local2)
                        } else if (nextSalesWindowPurchaseStart.length == 0) {
                            var local1 = soldOutModule.binding.soldOutText
                            var local2 = soldOutModule.context.getString(R.string.alert_me_button_disabled_text)
                            local1.setText(local2)
                        } else {
                            var local1 = soldOutModule.binding.soldOutText
                            // A start that DateFormatUtils reports as tomorrow uses the tomorrow
                            // template, and anything else uses the later-date template. Both
                            // templates receive the same formatted date as their single argument.
                            if (DateFormatUtils.isTomorrow(nextSalesWindow.nextSalesWindowPurchaseStart)) {
                                var tomorrowText = soldOutModule
                                    .context
                                    .getString(
                                        R.string.sold_out_title_tomorrow_time,
                                        DateFormatUtils.formatDate(soldOutModule.context, nextSalesWindow.nextSalesWindowPurchaseStart)
                                    )
                                local1.setText(tomorrowText)
                            } else {
                                var dateText = soldOutModule
                                    .context
                                    .getString(
                                        R.string.sold_out_title_later_date,
                                        DateFormatUtils.formatDate(soldOutModule.context, nextSalesWindow.nextSalesWindowPurchaseStart)
                                    )
                                soldOutModule.binding.soldOutText.setText(dateText)
                            }
                        }
                        val view = soldOutModule.binding.clSoldOutFavView
                        // 8 is View.GONE and 0 is View.VISIBLE. The favorite prompt inside the
                        // sold-out view is hidden once the item is already a favorite and shown
                        // otherwise.
                        val visibility = if (nextSalesWindow.favorite) 8 else 0
                        view.setVisibility(visibility)
                    }
                    val binding7 = activity.binding
                    // Favorite taps in the sold-out view come back to this class with caseId 11.
                    // The else branch handles them by toggling the favorite of the view model's
                    // current item, not of the item bound here.
                    val favView = ItemViewCallback(activity, 11)
                    binding7.soldOutView.setOnFavoriteClick(favView)
                }
                // The cover and logo images are loaded for both available and sold-out items,
                // after the cover's opacity has been chosen above.
                val coverPicture = item.information.coverPicture
                val coverUrl = coverPicture.currentUrl
                ItemViewUtils.loadImage(coverUrl, coverImage)
                val logoPicture = item.logoPicture
                val logoUrl = logoPicture.currentUrl
                ItemViewUtils.loadLogo(logoUrl, binding.ivStoreLogo)
                val storeNameText = binding.storeNameText
                val store = item.store
                // The header falls back to an empty string when the store has no name-and-branch
                // value, while storeNameBranch below receives the raw value, null included.
                val storeNameAndBranch = store.storeNameAndBranch ?: ""
                storeNameText.setText(storeNameAndBranch)
                val nameBranch = binding.storeNameBranch
                var nameBranchText = item.store.storeNameAndBranch
                nameBranch.setText(nameBranchText)
                val priceModule = binding.priceModule
                priceModule.bind(item, activity)

                // Address module
                val addressModule = binding.addressModule
                addressModule.item = item
                var pickupText = addressModule.binding.addressText
                var streetAddress = item.pickupLocation.address.streetAddress
                pickupText.setText(streetAddress)
                var storeLocation = addressModule.binding.storeInfoLayout
                var onLocationClicked = LambdaDispatcher(addressModule, 3)
                // Taps on the store info row go through setOnSafeClickListener to a
                // LambdaDispatcher bound to the address module, which already holds this item.
                storeLocation.setOnSafeClickListener(onLocationClicked)

                // Description module
                val descriptionModule = binding.descriptionModule
                descriptionModule.item = item
                var placeholder = descriptionModule.binding
                // A blank description swaps the text for a type hint. Charity items get the
                // charity hint and every other item type gets the dessert hint, and the
                // no-description view is hidden.
                var hasEmptyInfo = ItemViewUtils.isBlank(item.information.description)
                if (hasEmptyInfo) {
                    if (item.itemType == ItemType.CHARITY) {
                        placeholder.typeContainer.visibility = View.VISIBLE
                        var charityText = placeholder.typeText
                        charityText.setText(R.string.charity_type_info)
                    } else {
                        placeholder.typeContainer.visibility = View.VISIBLE
                        var dessertText = placeholder.typeText
                        dessertText.setText(R.string.dessert_type_info)
                    }
                    placeholder.noDescriptionView.visibility = View.GONE
                } else {
                    // With a description present, the text view is shown and filled. The global
                    // layout listener added after it runs on a later layout pass, once the text
                    // has been laid out.
                    placeholder.typeContainer.visibility = View.GONE
                    placeholder.noDescriptionView.visibility = View.VISIBLE
                    var fallbackText = item.information.description
                    var infoTextView = placeholder.descriptionText
                    infoTextView.setText(fallbackText)
                    var layoutTransitionListener = DescriptionLayoutListener(descriptionModule, descriptionModule, placeholder, 1)
                    descriptionModule.viewTreeObserver.addOnGlobalLayoutListener(layoutTransitionListener)
                }

                // Clearing first means each bind starts from an empty container. Without it, a
                // second bind of the same view would append a second set of info rows.
                placeholder.attributesContainer.removeAllViews()
                var mainInfo = ItemViewUtils.getFirstInfoText(descriptionModule.context, item)
                var detailInfo = ItemViewUtils.getSecondInfoText(descriptionModule.context, item)
                var container = placeholder.attributesContainer
                if (mainInfo != null) {
                    var mainInfoView = descriptionModule.createInfoView(mainInfo)
                    container.addView(mainInfoView)
                }
                if (detailInfo != null) {
                    var detailInfoView = descriptionModule.createInfoView(detailInfo)
                    container.addView(detailInfoView)
                }
                // Each info text is optional. The container is hidden only when both are null, so
                // a single present text still produces one row.
                if (mainInfo == null && detailInfo == null) {
                    container.visibility = View.GONE
                }
                var lessLabel = descriptionModule.resources.getString(R.string.less)
                var descriptionText = item.information.description
                // The accessibility text joins the localized "less" label and the raw description,
                // with "... " between them, for example "<less>... <description>".
                var contentDescription = "$lessLabel... $descriptionText"
                var descriptionView = placeholder.descriptionView
                descriptionView.contentDescription = contentDescription

                var allergensButton = placeholder.allergensBtn
                var allergensClickListener = CallbackDispatcher(9, activity, descriptionModule)
                allergensButton.setOnSafeClickListener(allergensClickListener)

                var info = item.information
                // Only magic-bag information carries a smiley report link here. The report button
                // is made visible only when that link is non-null, and its click handler receives
                // the link itself.
                var magicBagItem = (info as? MagicBagItemInformation)
                if (magicBagItem != null) {
                    var reportLink = magicBagItem.smileyReportLink
                    if (reportLink != null) {
                        var reportButton = placeholder.smileyReportBtn
                        var visibility = View.VISIBLE
                        reportButton.visibility = visibility
                        var reportClickListener = CallbackDispatcher(10, descriptionModule, reportLink)
                        reportButton.setOnSafeClickListener(reportClickListener)
                    }
                }
                var information = item.information
                var donationItem = (information as? DonationsItemInformation)
                // For donation information, the attachment button is shown only when
                // additionalItemProperties is present. Otherwise the button keeps whatever
                // visibility it already had.
                if (donationItem != null) {
                    if (donationItem.additionalItemProperties != null) {
                        var attachmentButton = placeholder.attachmentBtn
                        var visibility = View.VISIBLE
                        attachmentButton.visibility = visibility
                        var attachmentClickListener = LambdaDispatcher(activity, 2)
                        attachmentButton.setOnSafeClickListener(attachmentClickListener)
                    }
                }
                var trackLambda = TrackEventListener(activity, 1)
                descriptionModule.setTrackEvent(trackLambda)

                // Rating module
                val ratingView = binding.ratingView
                ratingView.item = item
                var ratingModuleBinding = ratingView.binding
                var averageOverallRating = item.information.averageOverallRating
                // With no average rating, the module title is hidden and the ratings container is
                // emptied. It is then refilled with one placeholder row holding the no-rating
                // message and the suggestion, passed rating 0.
                if (averageOverallRating == null) {
                    var ratingTitle = ratingModuleBinding.moduleTitle
                    ratingTitle.setVisibility(View.GONE)
                    var ratingItemsContainer = ratingModuleBinding.ratingsContainer
                    ratingItemsContainer.removeAllViews()

                    var context2 = ratingView.context
                    var messageText = ratingView.context.getString(R.string.item_rating_no_rating_message)
                    var suggestionText = ratingView.context.getString(R.string.item_rating_suggestion)
                    var ratingCount1 = RatingItemView(
                        context = context2,
                        icon = R.drawable.ic_rating_bulb,
                        title = messageText,
                        description = suggestionText,
                        rating = 0
                    )
                    ratingView.binding.ratingsContainer.addView(ratingCount1)
                    ratingItemsContainer.setVisibility(View.VISIBLE)
                } else {
                    var ratingTitle = ratingModuleBinding.moduleTitle
                    // The title is set visible again because an unrated bind of the same view
                    // hides it. The summary, count text and stars are shown alongside it.
                    ratingTitle.setVisibility(View.VISIBLE)
                    var summaryContainer = ratingModuleBinding.ratingSummary
                    summaryContainer.setVisibility(View.VISIBLE)
                    var ratingCountText = ratingModuleBinding.ratingCountText
                    ratingCountText.setVisibility(View.VISIBLE)
                    var starsContainer = ratingModuleBinding.ratingStars
                    starsContainer.setVisibility(View.VISIBLE)
                    // The pattern "#.0" prints exactly one decimal and no forced leading zero. For
                    // example, 4.36 becomes "4.4 / 5.0" and 0.5 becomes ".5 / 5.0".
                    var ratingValueFormat = DecimalFormat("#.0")
                    var averageRatingValue = averageOverallRating.rating
                    var formattedRatingValue = ratingValueFormat.format(averageRatingValue)
                    var formattedRatingText = formattedRatingValue + " / 5.0"
                    var ratingValueText = ratingModuleBinding.ratingValueText
                    ratingValueText.setText(formattedRatingText)
                    // Reasons are uppercased with Locale.ROOT, so the match does not depend on the
                    // device locale; for example, the Turkish dotted and dotless i stay correct.
                    // Reasons that match none of the six names add no row.
                    if (item.information.positiveRatingReasons.hasItems()) {
                        var reasons = item.information.positiveRatingReasons
                        if (reasons != null) {
                            // The counter advances for every reason, matched or not, so each row's
                            // rating is the reason's 1-based position in the list. For example,
                            // [GREAT_VALUE, OTHER, FRIENDLY_STAFF] gives the two rows the values 1
                            // and 3.
                            var firstRatingIndex = 1
                            for (reason in reasons) {
                                var uppercaseReason = reason.uppercase(Locale.ROOT)
                                when (uppercaseReason) {
                                    "POSITIVE_FEEDBACK_GREAT_QUANTITY" -> {
                                        var context3 = ratingView.context
                                        var quantityTitle = ratingView.context.getString(R.string.positive_rating_great_quantity)
                                        var ratingIconDrawable = R.drawable.ic_big_positive_rating_great_quantity
                                        var quantityRating = RatingItemView(
                                            title = quantityTitle,
                                            context = context3,
                                            icon = ratingIconDrawable,
                                            rating = firstRatingIndex
                                        )
                                        ratingView.addRating(quantityRating)
                                    }
                                    "POSITIVE_FEEDBACK_DELICIOUS_FOOD" -> {
                                        var context4 = ratingView.context
                                        var deliciousTitle = ratingView.context.getString(R.string.positive_rating_delicious_food)
                                        var ratingIconDrawable = R.drawable.ic_big_positive_rating_delicious_food
                                        var deliciousRating = RatingItemView(
                                            title = deliciousTitle,
                                            context = context4,
                                            icon = ratingIconDrawable,
                                            rating = firstRatingIndex
                                        )
                                        ratingView.addRating(deliciousRating)
                                    }
                                    "POSITIVE_FEEDBACK_GREAT_VARIETY" -> {
                                        var context5 = ratingView.context
                                        var varietyTitle = ratingView.context.getString(R.string.positive_rating_great_varieties)
                                        var ratingIconDrawable = R.drawable.ic_big_positive_rating_great_variety
                                        var varietyRating = RatingItemView(
                                            title = varietyTitle,
                                            context = context5,
                                            icon = ratingIconDrawable,
                                            rating = firstRatingIndex
                                        )
                                        ratingView.addRating(varietyRating)
                                    }
                                    "POSITIVE_FEEDBACK_QUICK_COLLECTION" -> {
                                        var context6 = ratingView.context
                                        var quickTitle = ratingView.context.getString(R.string.positive_rating_quick_collection)
                                        var ratingIconDrawable = R.drawable.ic_big_positive_rating_quick_collection
                                        var quickRating = RatingItemView(
                                            title = quickTitle,
                                            context = context6,
                                            icon = ratingIconDrawable,
                                            rating = firstRatingIndex
                                        )
                                        ratingView.addRating(quickRating)
                                    }
                                    "POSITIVE_FEEDBACK_GREAT_VALUE" -> {
                                        var context7 = ratingView.context
                                        var valueTitle = ratingView.context.getString(R.string.positive_rating_great_value)
                                        var ratingIconDrawable = R.drawable.ic_big_positive_rating_great_value
                                        var valueRating = RatingItemView(
                                            title = valueTitle,
                                            context = context7,
                                            icon = ratingIconDrawable,
                                            rating = firstRatingIndex
                                        )
                                        ratingView.addRating(valueRating)
                                    }
                                    "POSITIVE_FEEDBACK_FRIENDLY_STAFF" -> {
                                        var context8 = ratingView.context
                                        var friendlyTitle = ratingView.context.getString(R.string.positive_rating_friendly_staff)
                                        var ratingIconDrawable = R.drawable.ic_big_positive_rating_friendly_staff
                                        var friendlyRating = RatingItemView(
                                            title = friendlyTitle,
                                            context = context8,
                                            icon = ratingIconDrawable,
                                            rating = firstRatingIndex
                                        )
                                        ratingView.addRating(friendlyRating)
                                    }
                                }
                                firstRatingIndex++
                            }
                        }
                    }
                    // Counts of zero or below are raised to 1, so they pick the same text as a
                    // genuine count of 1 and never reach the number templates.
                    var ratingCount2 = if (averageOverallRating.ratingCount > 0) averageOverallRating.ratingCount else 1
                    var ratingTotal = if (averageOverallRating.monthCount > 0) averageOverallRating.monthCount else 1
                    // The two clamped values pick one of four texts. A count of 1 in 1 month uses
                    // a fixed string with no numbers. A count of 1 over 3 months formats "3" into
                    // the month-only template. 25 ratings in 1 month formats "25" into the
                    // single-month template. 25 ratings over 3 months fills both placeholders.
                    if (ratingCount2 == 1) {
                        if (ratingTotal == 1) {
                            var singleRatingText = ratingView.context.getString(2132018161)
                            ratingCountText.setText(singleRatingText)
                        } else {
                            var monthText = ratingView.context.getString(R.string.item_rating_only_month_count)
                            var monthCountFormat = ratingTotal.toString()
                            ratingCountText.setText(String.format(monthText, monthCountFormat))
                        }
                    } else {
                        if (ratingTotal == 1) {
                            var singleMonthText = ratingView.context.getString(R.string.item_rating_rating_count_single)
                            var ratingCountString = ratingCount2.toString()
                            ratingCountText.setText(String.format(singleMonthText, ratingCountString))
                        } else {
                            var ratingCountTemplate = ratingView.context.getString(R.string.item_rating_rating_count_and_month)
                            var ratingCountFragment = ratingCount2.toString()
                            var monthCountFragment = ratingTotal.toString()
                            ratingCountText.setText(String.format(ratingCountTemplate, ratingCountFragment, monthCountFragment))
                        }
                    }

                    val positiveRatings = ratingView.ratings
                    // The summary list is filled only when ratingView.ratings has at least three
                    // entries, and then with its first three in order. With one or two entries,
                    // the list keeps its current visibility and children.
                    if (positiveRatings.isNotEmpty()) {
                        if (positiveRatings.size >= 3) {
                            val ratingsListview = ratingModuleBinding.ratingsList
                            ratingsListview.setVisibility(View.VISIBLE)
                            // Only the first three ratings are shown in the summary list
                            val ratingLayout = positiveRatings.filterIndexed { index, _ -> index < 3 }
                            val itemRating = ratingLayout.iterator()
                            while (itemRating.hasNext()) {
                                val ratingItem3 = itemRating.next()
                                // Android's addView rejects a view that already has a parent, so
                                // an attached row is removed from the summary list before it is
                                // added again.
                                val ratingParent = ratingItem3.getParent()
                                if (ratingParent != null) {
                                    ratingsListview.removeView(ratingItem3)
                                }
                                ratingsListview.addView(ratingItem3)
                            }
                        }
                    }
                }

                // Packaging module
                val packagingView = binding.packagingView
                packagingView.item = item
                var packagingBinding = packagingView.binding
                // Manufacturer stores ignore the item's packaging option. They show a fixed
                // manufacturer text, indented 16 dp converted to pixels, and hide the extra info.
                if (item.store.isManufacturer) {
                    packagingBinding.packagingText.setText(packagingView.context.getString(R.string.manufacturer_packaging_text))
                    var increasedPadding = ItemViewUtils.dpToPx(16)
                    var textView = packagingBinding.packagingText
                    textView.setPadding(increasedPadding, 0, 0, 0)
                    var extraInfo = packagingBinding.extraInfo
                    extraInfo.setVisibility(View.GONE)
                } else {
                    var getPackaging2 = item.information.packagingOption
                    // Each known option sets its own text, the two additional-charge options
                    // through getText by resource id. UNKNOWN leaves the previous text in place
                    // and only hides the info icon.
                    when (getPackaging2) {
                        PackagingOptions.CANT_BRING_ANYTHING -> {
                            packagingBinding.packagingText.setText(packagingView.context.getString(R.string.cant_bring_anything))
                        }
                        PackagingOptions.BAG_ALLOWED -> {
                            packagingBinding.packagingText.setText(packagingView.context.getString(R.string.packaging_allowed))
                        }
                        PackagingOptions.MUST_BRING_BAG -> {
                            packagingBinding.packagingText.setText(packagingView.context.getString(R.string.must_bring_bag))
                        }
                        PackagingOptions.MUST_BRING_PACKAGING -> {
                            packagingBinding.packagingText.setText(packagingView.context.getString(R.string.must_bring_packaging))
                        }
                        PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                            packagingBinding.packagingText.setText(packagingView.context.getText(2132018180))
                        }
                        PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                            packagingBinding.packagingText.setText(packagingView.context.getText(2132018183))
                        }
                        PackagingOptions.UNKNOWN -> {
                            val visibility = View.GONE
                            packagingBinding.infoIcon.visibility = visibility
                        }
                    }
                }

                // Mark the item as loaded in the view model
                activity.viewModel.hasLoaded = true
                // The label takes the first tag that is not DYNAMIC_PRICE and has long text, and
                // it is colored by that tag's id. For tags [DYNAMIC_PRICE, A without text, B with
                // text], it shows B. If no tag qualifies, the label is left as it was.
                val fallbackTag = item.itemTags?.firstOrNull { tagInfo ->
                    tagInfo.id != "DYNAMIC_PRICE" && tagInfo.longText != null
                }
                if (fallbackTag != null) {
                    val displayTagLongText = fallbackTag.longText
                    if (displayTagLongText != null) {
                        activity.binding.tagLabel.text = displayTagLongText
                        activity.binding.tagLabel.setBackgroundColor(ItemViewUtils.tagBackgroundColor(fallbackTag.id).toArgb())
                        activity.binding.tagLabel.setTextColor(ItemViewUtils.tagTextColor(fallbackTag.id).toArgb())
                    }
                }

                // A null itemTags becomes an empty list for the chips, and the chip view is
                // visible only when there is at least one tag.
                activity.binding.cvTags.tags = item.itemTags ?: emptyList()
                activity.binding.cvTags.isVisible = !item.itemTags.isNullOrEmpty()
                val isFavorite = item.favorite
                val favBinding = activity.binding
                favBinding.itemViewFavIcon.setFavorite(isFavorite, false, true)
                // The view model must already hold an item here, because !! throws on null. That
                // item's favorite-change listener is replaced on each bind and forwards the new
                // state to a LambdaDispatcher over the binding.
                val favoriteListener = activity.viewModel.item.value!!
                val onFavoriteChanged = LambdaDispatcher(favBinding, 1)
                favoriteListener.onFavoriteChangedListener = { favorite -> onFavoriteChanged(favorite) }

                // Charity items hide the purchase related views
                if (item.itemType == ItemType.CHARITY) {
                    // This block runs after every module is bound, so its GONE values override
                    // visibilities set earlier in this case, including the sold-out view shown for
                    // unavailable items.
                    val binding2 = activity.binding
                    val soldOutView = binding2.soldOutView
                    val hiddenVisibility = View.GONE
                    soldOutView.setVisibility(hiddenVisibility)
                    val favoriteTooltipContainer = activity.binding.favoriteTooltipContainer
                    favoriteTooltipContainer.setVisibility(View.GONE)
                    val priceLayout = activity.binding.priceModule.binding.priceLayout
                    priceLayout.setVisibility(View.GONE)
                    val itemViewFavIcon = activity.binding.itemViewFavIcon
                    itemViewFavIcon.setVisibility(View.GONE)
                    val ibShare = activity.binding.ibShare
                    ibShare.setVisibility(View.GONE)
                    val llRating = activity.binding.priceModule.binding.llRating
                    llRating.setVisibility(View.GONE)
                    val tvNoRating = activity.binding.priceModule.binding.tvNoRating
                    tvNoRating.setVisibility(View.GONE)
                    val ratingModuleView = activity.binding.ratingView
                    ratingModuleView.setVisibility(View.GONE)
                    val allergensBtn = activity.binding.descriptionModule.binding.allergensBtn
                    allergensBtn.setVisibility(View.GONE)
                    val packagingModuleView = activity.binding.packagingView
                    packagingModuleView.setVisibility(View.GONE)
                    // A charity item's tag chips are hidden only when exactly one item is
                    // available. Any other count keeps the visibility set from the tag list above.
                    val itemsAvailable = item.itemsAvailable
                    if (itemsAvailable == 1) {
                        val cvTags = activity.binding.cvTags
                        cvTags.setVisibility(View.GONE)
                    }
                }
            }
            1 -> {
                // A null or empty list returns before anything is set, leaving the nearby module
                // without an item, adapter or listeners.
                val list = p1 as List<BasicItem>?
                if (list == null || list.isEmpty()) {
                    return
                }
                val binding = activity.binding
                // The !! requires the view model to hold the current item already, and it throws
                // otherwise. That item's itemId decides which list entry is filtered out below.
                val item = activity.viewModel.item.value!!
                val nearByView = binding.nearByStoresModule
                nearByView.item = item
                val impressionHelper = activity.impressionHelper
                nearByView.impressionHelper = impressionHelper
                // Leave out the item that is currently shown
                val otherStores = list.filter { element ->
                    element.information.itemId != nearByView.item?.information?.itemId
                }
                // For a list of four stores where one has the shown itemId, three remain. Only a
                // non-empty remainder installs the adapter, scroll listener, titles and impression
                // tracking.
                if (otherStores.hasItems()) {
                    val impressionListener = ImpressionFunction(nearByView, 0)
                    val itemAdapter = ItemAdapter(otherStores, impressionListener)
                    // The same adapter is stored on the module and set on its RecyclerView, so
                    // nearByView.adapter refers to the list being displayed.
                    nearByView.adapter = itemAdapter
                    nearByView.binding.recyclerView.adapter = itemAdapter
                    nearByView.binding.recyclerView.addOnScrollListener(androidx.recyclerview.widget.B_2(nearByView, 2))
                    val expTitle = nearByView.binding.titleText
                    expTitle.setText(nearByView.context.getText(R.string.near_by_stores_noteworthy_offers))
                    val noteworthyText = nearByView.binding.subtitleText
                    noteworthyText.setText(nearByView.context.getText(R.string.near_by_stores_noteworthy_offers_subtitle))
                    nearByView.trackVisibleImpressions()
                }
                // The favorite, close and impression callbacks are attached even when no other
                // stores remain. Favorite taps come back as case 7 and impressions as case 8.
                val favoriteClickListener = ItemViewCallback(activity, 7)
                nearByView.onFavoriteClick = favoriteClickListener
                val closeClickListener = CloseClickListener(activity, 2)
                nearByView.onCloseButtonClicked = closeClickListener
                nearByView.impressionListener = ItemViewCallback(activity, 8)
                val nearByStoresView = activity.binding.nearByStoresBottomView
                val ratingDisplayListener = LayoutReadyListener(1, nearByStoresView, activity)
                nearByStoresView.getViewTreeObserver().addOnGlobalLayoutListener(ratingDisplayListener)
            }
            2 -> {
                val isLoading = p1 as Boolean?
                if (isLoading == null) {
                    return
                }
                val binding = activity.binding
                val loadingView = binding.loadingView
                // 0 is View.VISIBLE and 8 is View.GONE, so true shows the loading view and false
                // removes it from layout.
                val visibility = if (isLoading) 0 else 8
                loadingView.setVisibility(visibility)
            }
            3 -> {
                val hasError = p1 as Boolean?
                if (hasError != true) {
                    return
                }
                val binding = activity.binding
                binding.errorView.showError()
            }
            4 -> {
                val isSuccess = p1 as Boolean?
                if (isSuccess == null) {
                    return
                }
                // A failed result shows a short toast and then falls through to the closing logic.
                // Success and failure therefore both end by finishing or showing the dialog.
                if (!isSuccess) {
                    Toast.makeText(activity, activity.getString(R.string.item_purchase_error), Toast.LENGTH_SHORT).show()
                }
                // A finishing activity gets neither the dialog nor another finish call. As the
                // task root, it shows a non-cancelable dialog instead of finishing. Otherwise it
                // finishes, returning to the screen below it in the task.
                if (activity.isFinishing) return
                if (activity.isTaskRoot) {
                    val builder = AlertDialogBuilder(activity)
                    builder.setCancelable(false)
                    builder.show()
                } else {
                    activity.finish()
                }
            }
            5 -> {
                val notFound = p1 as Boolean?
                if (notFound == null) {
                    // Any non-null flag, true or false, opens the not-found dialog; only null is
                    // ignored.
                    return
                }
                val confirmDialog = ConfirmDialogBuilder(activity)
                confirmDialog.setMessage(R.string.item_not_found_text)
                confirmDialog.setPositiveText(android.R.string.ok)
                confirmDialog.setCancelable(false)
                confirmDialog.setCanceledOnTouchOutside(true)
                val closeListener = CloseClickListener(activity, 1)
                // The dialog's positive button runs a CloseClickListener bound to the activity.
                confirmDialog.setPositiveAction(closeListener)
                confirmDialog.show()
            }
            6 -> {
                // Cases 6 and 9 both ignore the payload and forward to onBottomNavClicked.
                activity.onBottomNavClicked()
            }
            7 -> {
                // p1 is the tapped nearby card's item: a plain or a flash-sale item.
                val itemToFavorite = p1 as BasicItem
                // The cast to a non-null BasicItem throws on a null payload. The toggle runs as a
                // coroutine in viewModelScope, which is cancelled when the view model is cleared.
                val viewModelScope = activity.viewModel.viewModelScope
                val toggleFavoriteCoroutine = ItemFavoriteCoroutine(activity.viewModel, itemToFavorite, null)
                viewModelScope.launch(block = toggleFavoriteCoroutine)
            }
            8 -> {
                val impression = p1 as ImpressionEvent
                // Impressions from the nearby list are forwarded unchanged to the view model's
                // tracker. A payload of another type throws ClassCastException.
                activity.viewModel.trackEventListener.track(impression)
            }
            9 -> {
                activity.onBottomNavClicked()
            }
            10 -> {
                // Refresh starts in the view model, then the bottom nav slides up from 1.5 times
                // its height below its resting place over 1000 ms. A 120 px nav starts 180 px
                // lower, and a nav not yet laid out has height 0 and does not move. fillAfter
                // keeps the final position after the animation ends.
                activity.resetBottomNav()
                val viewModelScope = activity.viewModel.viewModelScope
                val refreshCoroutine = ItemRefreshCoroutine(activity.viewModel, null)
                viewModelScope.launch(block = refreshCoroutine)
                val binding = activity.binding
                val height = binding.bottomNav.height
                val endY = height
                val shadowView = (endY.toDouble() * 1.5).toFloat()
                val tooltipLayout = TranslateAnimation(0.0f, 0.0f, shadowView, 0.0f)
                tooltipLayout.setDuration(1000)
                tooltipLayout.setFillAfter(true)
                val containerStart = activity.binding
                val bottomNav = containerStart.bottomNav
                bottomNav.startAnimation(tooltipLayout)
                val root = activity.viewModel
                root.refreshItem()
                val tooltipLayout2 = activity.binding
                val favoriteTooltip = tooltipLayout2.favoriteTooltip
                favoriteTooltip.setText(activity.getText(R.string.favorite_tooltip_text))
            }
            else -> {
                // Handles caseId 11 from the sold-out view and any other unlisted id. The payload
                // is ignored and the view model's current item has its favorite toggled, or the
                // call returns if no item is loaded.
                val currentItem = activity.viewModel.item.value ?: return
                val viewModelScope = activity.viewModel.viewModelScope
                val toggleFavoriteCoroutine = ItemFavoriteCoroutine(activity.viewModel, currentItem, null)
                viewModelScope.launch(block = toggleFavoriteCoroutine)
            }
        }
    }

}
