/*
 * Fills an OrderDetailBinding with one order's detail screen each time bindOrder runs, with extra
 * sections for orders whose type is CHARITY. bindOrder stores the order and compares its state
 * with the previous bind to detect a transition. It then fills pickup times, using a second time
 * zone when the store's offset differs from the device's, plus the price row, food-safety text,
 * per-state messages and visibility, and finally the charity documents and description. Document
 * links go through makeLinksClickable, so taps reach onDocumentLinkClick. binding must be assigned
 * first, and the pickup document URL must be set before bindOrder for its link to appear.
 */
package app.orderview.detail

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.core.CallbackUrlSpan
import app.core.addBranchNameIntoStoreNameView
import app.core.getLocalDate
import app.core.getLocalTime
import app.core.getLocalTimeOfDay
import app.core.htmlFormat
import app.core.isItToday
import app.core.isItTomorrow
import app.core.localDashboardDate
import app.core.localTimeToStoreTime
import app.itemview.callbacks.globalLayoutOrPreDrawListener
import app.itemview.callbacks.isTextualOverflow
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.order.shortenedOrderId
import databinding.OrderDetailBinding
import documents.DocumentType
import extensions.formatPrice
import extensions.throttleOnClick
import extensions.urlForLinking
import java.time.Instant
import java.time.ZoneId
import styling.setBasicFontStyle
import widget.OrderDetailRowView

class CharityOrderDetailView(
    activity: CharityOrderActivity
) : BaseOrderDetailView(activity) {
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException; every method here reads it.
     */
    lateinit var binding: OrderDetailBinding
    /**
     * Null until the first bind, so the first bindOrder never counts as a state change.
     */
    private var lastOrderState: OrderState? = null

    /**
     * Only read by the COLLECTED charity branch of bindOrder; while null, that branch shows the
     * no-document text even if a document was generated.
     */
    private var charityPickupDocumentUrl: String? = null

    /**
     * Runs on every bind, so the listeners capture the newest order; the copy action does nothing
     * when shortenedOrderId is null.
     */
    private fun setupOnClickListeners(order: Order) {
        binding.extraInfoLayout.throttleOnClick { onItemCollectionInfoClick() }
        binding.btnNeedHelp.throttleOnClick { onNeedHelpClick() }
        binding.imCopyContent.throttleOnClick {
            order.shortenedOrderId?.let { copyOrderId(it) }
        }

        binding.storeInfoLayout.throttleOnClick { onStorePageClick(order) }

        binding.tvStoreName.throttleOnClick { onStorePageClick(order) }
    }

    override fun bindOrder(order: Order) {
        this.order = order
        // Example: previous ACTIVE and now COLLECTED gives true; same state twice gives false; the
        // first bind gives false because lastOrderState is still null.
        val orderStateChanged = lastOrderState?.let { it != order.state } ?: false
        lastOrderState = order.state
        val todayLabel = context.getString(R.string.order_detail_pick_up_today)
        val tomorrowLabel = context.getString(R.string.order_detail_pick_up_tomorrow)
        val startTime = context.getLocalTime(order.pickupInterval?.intervalStart)
        val startDate = context.getLocalDate(order.pickupInterval?.intervalStart)
        val now = Instant.now()
        // The offset is taken at the current instant, not at pickup time, so a daylight-saving
        // switch between now and pickup is not reflected; ZoneId.of throws DateTimeException for
        // an unknown zone id.
        val timeOffsetForStoreTz = order.storeTimeZone?.let {
            ZoneId.of(it).rules.getOffset(now)
        }
        // A missing store zone counts as the same zone. Example: device at +02:00 and store at
        // +01:00 gives false and selects the two-zone text.
        val isTheSameTimeZone = timeOffsetForStoreTz?.let {
            ZoneId.systemDefault().rules.getOffset(now) == it
        } ?: true
        // Gives text such as "GMT+02:00"; for a zero offset ZoneOffset prints "Z", giving "GMTZ".
        val gmtText = order.storeTimeZone?.let {
            "GMT${
                ZoneId.of(it).rules.getOffset(Instant.now())
            }"
        }
        setupOnClickListeners(order)
        // Cancelled orders skip the pickup time and price sections entirely, leaving those views
        // as an earlier bind left them.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            order.pickupInterval?.let {
                binding.collectionInfoLayout.isVisible = true
                var timeRangeText: String?
                if (timeOffsetForStoreTz != null && !isTheSameTimeZone) {
                    val textFormat = context.getString(R.string.user_timezone_and_store_timezone)
                    timeRangeText = textFormat.format(
                        context.getLocalTimeOfDay(it.intervalStart),
                        context.getLocalTimeOfDay(it.intervalEnd),
                        order.pickupInterval?.intervalStart.localTimeToStoreTime(order.storeTimeZone),
                        order.pickupInterval?.intervalEnd.localTimeToStoreTime(order.storeTimeZone),
                        gmtText ?: "-"
                    )
                } else {
                    val textFormat = context.getString(R.string.user_timezone)
                    timeRangeText = textFormat.format(
                        context.getLocalTimeOfDay(it.intervalStart),
                        context.getLocalTimeOfDay(it.intervalEnd)
                    )
                }
                binding.tvCollectTime.text = timeRangeText
            }
            // Cleared before adding, so binding the same view repeatedly never stacks duplicate
            // price rows.
            binding.priceContainer.removeAllViews()
            // orderType is a String compared against the enum's name, so charity orders never get
            // a price row.
            if (order.orderType != OrderType.CHARITY.name) {
                val totalPriceTitle = resources.getString(R.string.order_detail_total_price)
                val totalPriceValueWithCurrencyCode =
                    order.totalPrice.formatPrice(decimalAfter = 1)
                // The row content is inflated with the row as its parent, then its two TextViews
                // are looked up; the !! throws if the layout lacks either id.
                val totalPriceRow = OrderDetailRowView(context, null, 0)
                View.inflate(
                    context,
                    R.layout.order_detail_row_view_content_layout,
                    totalPriceRow
                )
                val totalPriceTitleTv =
                    totalPriceRow.findViewById<TextView>(R.id.text_view_title_view)!!
                totalPriceTitleTv.setBasicFontStyle(R.style.text_body1_default_on_background)
                totalPriceTitleTv.text = totalPriceTitle
                val totalPriceValueTv =
                    totalPriceRow.findViewById<TextView>(R.id.text_view_content_view)!!
                totalPriceValueTv.setBasicFontStyle(R.style.text_body1_default_on_background)
                totalPriceValueTv.text = totalPriceValueWithCurrencyCode
                binding.priceContainer.addView(totalPriceRow)
            }
        }
        binding.tvQuantity.text = context.getString(R.string.order_detail_quantity)
            .format(order.quantity.toString())
        binding.tvStoreName.text = order.storeName
        binding.tvStoreAddress.text = order.pickupLocation?.address?.streetAddress
        // Only ever switched on here, so a null itemCollectionInfo leaves whatever visibility the
        // layout already had.
        order.itemCollectionInfo?.let {
            binding.extraInfoLayout.isVisible = true
            binding.tvCollectionInfo.text = it
        }
        // Buffet orders fall back to the generic buffet label when no handling instruction is
        // given; non-buffet orders contribute nothing.
        val buffetStatusAndInstructions = if (order.isBuffet) {
            order.buffetHandlingInstruction ?: resources.getString(R.string.generic_buffet)
        } else {
            null
        }
        // Example: buffet "Keep cold" with food text "Contains nuts" gives "Keep cold \n\n
        // Contains nuts"; only one of them gives that one alone; neither gives null, which hides
        // the food-safety layout.
        val buffetText = if (order.foodHandlingInstruction.isNullOrBlank().not()
                && buffetStatusAndInstructions != null
            ) {
            buffetStatusAndInstructions + " \n\n " + order.foodHandlingInstruction
        } else if (order.foodHandlingInstruction.isNullOrBlank().not()) {
            order.foodHandlingInstruction
        } else {
            buffetStatusAndInstructions
        }

        binding.foodSafetyLayout.apply {
            if (buffetText != null) {
                binding.tvFoodSafety.text = buffetText
                isVisible = true
                throttleOnClick {
                    showHowToBuffetDialog(
                        allergyInfo = buffetText,
                        isBuffet = false,
                        allergyCallback = null
                    )
                }
                // Overflow can only be measured after layout, so the expand button's visibility is
                // decided in the layout or pre-draw callback.
                binding.tvFoodSafety.globalLayoutOrPreDrawListener {
                    binding.foodSafetyBtn.isVisible =
                        binding.tvFoodSafety.isTextualOverflow(binding.tvFoodSafety)
                }
            } else {
                isVisible = false
            }
        }

        // Payment and id rows are shown for every non-ACTIVE state but never hidden here, so they
        // stay visible if the same view later binds an ACTIVE order.
        if (order.state != OrderState.ACTIVE) {
            order.paymentMethodDisplayName?.let {
                binding.paymentLayout.isVisible = true
                binding.tvPaymentMethod.text = it
            }
            binding.idLayout.isVisible = true
            binding.tvOrderId.text = order.orderId
        }
        val tvCancelAction = binding.tvCancelAction
        val tvCollectMessage = binding.tvCollectMessage
        val tvCollectTime = binding.tvCollectTime
        val packagingLayout = binding.packagingLayout
        val uncollectedMessageLayout = binding.uncollectedMessageLayout
        val cancelLayout = binding.cancelLayout
        val collectionInfoLayout = binding.collectionInfoLayout
        val extraInfoLayout = binding.extraInfoLayout
        val contentLayout = binding.contentLayout

        // Only on a transition into cancelled: removing the layout transition makes these hides
        // instant, and the REFUNDED_OR_CANCELLED branch below then shows collectionInfoLayout
        // again.
        if (order.state == OrderState.REFUNDED_OR_CANCELLED && orderStateChanged) {
            contentLayout.layoutTransition = null
            cancelLayout.isVisible = false
            collectionInfoLayout.isVisible = false
            tvCancelAction.isVisible = false
        }
        binding.btnNeedHelp.isVisible = order.isSupportAvailable

        when (order.state) {
            OrderState.ACTIVE -> {
                tvCollectMessage.text =
                    if (order.pickupInterval?.intervalStart!!.isItToday)
                        context.getString(R.string.general_collect_message)
                            .format(todayLabel, startTime)
                    else if (order.pickupInterval?.intervalStart!!.isItTomorrow)
                        context.getString(R.string.general_collect_message).format(
                            tomorrowLabel,
                            startTime
                        )
                    else
                        context.getString(R.string.general_collect_message).format(
                            "",
                            startTime
                        )

                uncollectedMessageLayout.isVisible = false
                binding.uncollectedIcon.background = null
                bindPackagingOption(order.packagingOption)
            }

            OrderState.COLLECTED -> {
                tvCollectMessage.text = context.getString(R.string.purchase_failed).format(startDate)
                cancelLayout.isVisible = false
                uncollectedMessageLayout.isVisible = false
            }

            // These states describe the purchase date instead of the pickup and hide the time
            // line.
            OrderState.PICKUP_MISSED, OrderState.USER_REJECTED, OrderState.NO_SHOW, OrderState.UNKNOWN -> {
                tvCollectMessage.text =
                    context.getString(R.string.on_date)
                        .format(context.getLocalDate(order.timeOfPurchase))
                tvCollectTime.isVisible = false
                cancelLayout.isVisible = false
            }

            OrderState.REFUNDED_OR_CANCELLED -> {
                cancelLayout.isVisible = false
                tvCollectMessage.text =
                    context.getString(R.string.order_detail_cancelled_date_title)
                        .format(startDate)
                collectionInfoLayout.isVisible = true
                uncollectedMessageLayout.isVisible = false
            }

            OrderState.CANCELLABLE -> {
                cancelLayout.isVisible = false
                collectionInfoLayout.isVisible = true
                tvCollectMessage.text =
                    context.getString(R.string.order_detail_cancelled_date_title)
                        .format(startDate)
                extraInfoLayout.isVisible = false
                // The uncollected message appears only when the order has just moved into
                // CANCELLABLE, not on a first bind in that state.
                if (orderStateChanged) {
                    uncollectedMessageLayout.isVisible = true
                }
                packagingLayout.isVisible = false
            }

            else -> Unit
        }

        context.addBranchNameIntoStoreNameView(
            binding.tvStoreName,
            order.storeNameAndBranch,
            binding.tvItemName,
            order.itemName,
            order.quantity
        )

        tvCancelAction.throttleOnClick { onCancelActionClick() }

        // Charity orders reuse the general state handling above, then override messages, documents
        // and packaging below.
        if (order.orderType == OrderType.CHARITY.name) {
            val urlLinkColor = ContextCompat.getColorStateList(context, R.color.colorPrimaryDark)
            binding.tvCharityDocuments.also {
                it.setLinkTextColor(urlLinkColor)
                // Without LinkMovementMethod the TextView would not pass taps on the document
                // links to their spans.
                it.movementMethod = LinkMovementMethod.getInstance()
            }
            // Runs for every charity state, but the charityItemDescription check at the end
            // overrides the packaging text and visibility.
            bindPackagingOption(order.packagingOption)
            when (order.state) {
                OrderState.COLLECTED -> {
                    this.order?.additionalOrderInformation?.apply {
                        // Both values are needed for the redeemed message; if either is null, the
                        // COLLECTED message set earlier stays and the time line remains visible.
                        if (redeemedAt != null && nameOfRedeemer != null) {
                            val charityRedeemedAtLabel =
                                context.getLocalDate(redeemedAt)
                            binding.tvCollectTime.isVisible = false
                            tvCollectMessage.text =
                                context.getString(R.string.order_detail_charity_order_redeemed_message)
                                    .format(
                                        redeemedAt.localDashboardDate(),
                                        charityRedeemedAtLabel,
                                        nameOfRedeemer
                                    )
                        }
                    }
                    binding.charityDocumentsLayout.isVisible = true
                    // Three paths end in the no-document text: the document is not generated, no
                    // URL was stored, or this.order is null.
                    val charityDocumentsText =
                        if (order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                            charityPickupDocumentUrl?.let { generatedManifestUrl ->
                                val manifestUrlText =
                                    context.getString(R.string.order_detail_charity_pickup_document_receipt)
                                        .format(generatedManifestUrl.urlForLinking(), "</a>")
                                this.order?.let { currentOrder ->
                                    makeLinksClickable(
                                        text = manifestUrlText,
                                        url = generatedManifestUrl,
                                        documentType = DocumentType.PICKUP_DOCUMENT,
                                        orderId = currentOrder.orderId
                                    )
                                } ?: context.getString(R.string.order_detail_charity_no_document)
                            } ?: context.getString(R.string.order_detail_charity_no_document)
                        } else {
                            context.getString(R.string.order_detail_charity_no_document)
                        }
                    binding.tvCharityDocuments.text = charityDocumentsText
                }

                else -> {
                    // When manifestUrl is null, the text is set to null and charityDocumentsLayout
                    // keeps its earlier visibility.
                    val charityDocumentsText =
                        this.order?.additionalOrderInformation?.manifestUrl?.let { manifestUrl ->
                            binding.charityDocumentsLayout.isVisible = true
                            val manifestUrlText =
                                context.getString(R.string.order_detail_charity_reserved_manifest)
                                    .format(manifestUrl.urlForLinking(), "</a>")
                            makeLinksClickable(
                                text = manifestUrlText,
                                url = manifestUrl,
                                documentType = DocumentType.MANIFEST,
                                orderId = this.order!!.orderId
                            )
                        }
                    binding.tvCharityDocuments.text = charityDocumentsText
                }
            }

            val charityItemDescription = this.order?.additionalOrderInformation?.charityItemDescription
            // A null description hides packaging even when bindPackagingOption just showed a known
            // option.
            if (charityItemDescription == null) {
                packagingLayout.isVisible = false
            } else {
                packagingLayout.isVisible = true
                binding.tvPackagingOption.text = charityItemDescription
            }
        }
    }

    /**
     * Parses the HTML, then swaps each URLSpan for a CallbackUrlSpan over the same range with no
     * flags. Every link opens the given url and documentType whatever its own href. Text without
     * anchors comes back with no spans replaced.
     */
    fun makeLinksClickable(
        text: String,
        url: String,
        documentType: DocumentType,
        orderId: String?
    ): SpannableString {
        val strWithHtmlTag = htmlFormat(text)
        val spannable = SpannableString(strWithHtmlTag)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            // Built per span but always with the same arguments, so all links in the text trigger
            // the same document click.
            val urlClickListener = { onDocumentLinkClick(url, documentType, orderId) }

            val mClickableSpan =
                CallbackUrlSpan(context, urlClickListener, url)
            val spanStart = spannable.getSpanStart(span)
            val spanEnd = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(mClickableSpan, spanStart, spanEnd, 0)
        }
        return spannable
    }

    fun setCancelLayoutVisible(isVisible: Boolean) {
        binding.cancelLayout.isVisible = isVisible
        // The cancel text is set only when showing, so hiding keeps the previous text.
        if (isVisible)
            binding.tvCancelText.text = context.getText(R.string.dashboard_cancel_event)
    }

    fun bindPackagingOption(packagingOption: PackagingOptions) {
        // The text is set even for UNKNOWN, but then the layout is hidden.
        binding.tvPackagingOption.text = context.getString(packagingOption.stringId)
        binding.packagingLayout.isVisible = packagingOption != PackagingOptions.UNKNOWN
    }

    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        // Only stores the URL; nothing is redrawn until the next bindOrder with a COLLECTED
        // charity order reads it.
        this.charityPickupDocumentUrl = documentUrl
    }

}
