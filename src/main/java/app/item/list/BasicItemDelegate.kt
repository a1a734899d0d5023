/*
 * Binds one basic item into an ItemViewHolder row made by createViewHolder, setting text, images,
 * colours and visibility from the item on every bind. Availability drives both the dimming and the
 * price colour. The rating and the distance share the divider views. Charity items have several
 * views hidden in a final step, after the general rules have run. Favorite clicks go through a
 * CallbackDispatcher built with this delegate and the holder.
 */
package app.item.list

import adapter.ItemDelegate
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import androidx.core.content.ContextCompat
import java.text.DecimalFormat
import app.badge.ui.CallbackDispatcher
import pricing.PriceFormatter as UiUtils
import util.ItemUtils
import util.PickupTimeUtils

class BasicItemDelegate(val item: BasicItem?, val changeFavorite: (BasicItem) -> Unit) : ItemDelegate() {
    override fun getLayoutId(): Int {
        return R.layout.item_basic
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder?, payloads: MutableList<Any>) {
        // The cast expects a holder from createViewHolder; any other holder type throws
        // ClassCastException.
        val itemHolder = holder as ItemViewHolder

        super.bindViewHolder(itemHolder as RecyclerView.ViewHolder?, payloads)
        // With a null item, the holder keeps whatever the base bind left in it.
        if (this.item == null) return
        // Missing tags bind as an empty list and also hide the container, because one
        // null-or-empty test drives both steps.
        val itemTagList = this.item.itemTags ?: emptyList()
        itemHolder.tagContainer.tags = itemTagList
        val isDataEmpty = this.item.itemTags.isNullOrEmpty()
        itemHolder.tagContainer.visibility = if (isDataEmpty) 8 else 0
        val coverPictureUrl = this.item.information.coverPicture.currentUrl
        val coverImageView = itemHolder.coverImage
        ItemUtils.clearImage(coverImageView)
        ItemUtils.loadImage(coverPictureUrl, coverImageView)
        val logoPictureUrl = this.item.store.logoPicture.currentUrl
        val logoImageView = itemHolder.logoImage
        ItemUtils.clearImage(logoImageView)
        ItemUtils.loadImageWithPlaceholder(logoPictureUrl, logoImageView, com.app.tgtg.common.R.drawable.not_available_food_category_gray)
        if (ItemUtils.isNullOrBlank(this.item.store.storeNameAndBranch)) {
            itemHolder.storeNameText.visibility = View.GONE
        } else {
            itemHolder.storeNameText.text = this.item.store.storeNameAndBranch
            itemHolder.storeNameText.visibility = View.VISIBLE
        }
        val context = itemHolder.itemView.context
        val date = ItemUtils.formatPickupDate(context, this.item)
        itemHolder.pickupDateText.text = date
        itemHolder.pickupDateText.visibility = View.VISIBLE
        val pickupInterval = this.item.pickupInterval
        val itemState = this.item.itemState
        itemHolder.pickupIntervalText.visibility = View.VISIBLE
        // Picks one of four texts. The no-items message is used when the item is inactive today or
        // either interval bound is missing. Otherwise a today or tomorrow phrase wraps the
        // formatted day. Otherwise the full interval is used. The first branch already rules out a
        // null start, so the later branches only read intervalStart with !! once it is present.
        val pickupText =  if (itemState == ItemState.INACTIVE_TODAY || pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null) {
            context.getString(R.string.there_are_no_items_currently_available)
        } else if (PickupTimeUtils.isToday(pickupInterval.intervalStart!!)) {
            val formatPickupDay = context.getString(R.string.pickup_upcoming_pickup_today_day)
            String.format(formatPickupDay, PickupTimeUtils.formatPickupDay(context, pickupInterval))
        } else if (PickupTimeUtils.isTomorrow(pickupInterval.intervalStart!!)) {
            val formatPickupDay = context.getString(R.string.pickup_upcoming_pickup_tomorrow_day)
            String.format(formatPickupDay, PickupTimeUtils.formatPickupDay(context, pickupInterval)) }
        else PickupTimeUtils.formatPickupInterval(context, pickupInterval, itemState, true)
        itemHolder.pickupIntervalText.text =  pickupText
        // The interval text takes the critical colour whenever the start counts as soon, even when
        // the no-items message is shown.
        val intervalColor = if (PickupTimeUtils.isPickupSoon(pickupInterval.intervalStart)) com.app.tgtg.common.R.color.colorCritical else com.app.tgtg.common.R.color.colorText
        val pickupIntervalColor = ContextCompat.getColor(itemHolder.pickupIntervalText.context, intervalColor)
        itemHolder.pickupIntervalText.setTextColor(pickupIntervalColor)
        val price = UiUtils.formatPrice(this.item.information.displayPrice, 1)
        itemHolder.priceText.text = price
        // Unavailable items show the price in hint colour; the same availability test dims the
        // cover and content below.
        val priceTextColor = if(!ItemUtils.isAvailable(this.item)) com.app.tgtg.common.R.color.colorHint else com.app.tgtg.common.R.color.colorText
        val priceColor = ContextCompat.getColor(context, priceTextColor)
        itemHolder.priceText.setTextColor(priceColor)
        val isFavorite = this.item.favorite
        itemHolder.favoriteIcon.setFavorite(isFavorite, false, false)
        // The original price line shows only when a value exists and its minorUnits is nonzero, so
        // a zero value hides the line instead of printing a zero amount. The flag is ORed into the
        // existing paint flags, so flags already set are kept.
        if (this.item.information.displayValue != null && this.item.information.displayValue!!.minorUnits != 0) {
            itemHolder.originalPriceText.text = UiUtils.formatPrice(this.item.information.displayValue, 1)
            itemHolder.originalPriceText.paintFlags = itemHolder.originalPriceText.paintFlags or 16
            itemHolder.originalPriceText.visibility = View.VISIBLE
        } else {
            itemHolder.originalPriceText.visibility = View.GONE
        }
        // Unavailable items drop to 40 percent opacity and available ones go back to full, which
        // matters when a holder is reused for a different item.
        itemHolder.coverImage.alpha = if (ItemUtils.isAvailable(this.item)) 1.0f else 0.4f

        val paramView = itemHolder.contentLayout
        val param = if (ItemUtils.isAvailable(this.item)) 1.0f else 0.4f
        paramView.alpha = param
        val distance = UiUtils.formatDistance(this.item.distance)
        itemHolder.distanceText.text = distance
        // A distance of exactly 0.0 hides the distance text; the dividers below use the same test.
        if (this.item.distance == 0.0) UiUtils.setVisible(itemHolder.distanceText, false)
        else UiUtils.setVisible(itemHolder.distanceText, true)
        val averageOverallRating = this.item.information.averageOverallRating
        val averageRatingLeftDivider = itemHolder.ratingLeftDivider
        val averageRatingRightDivider = itemHolder.ratingRightDivider
        val averageRatingText = itemHolder.ratingText
        val averageRatingStarIcon = itemHolder.starIcon
        // Both flags come from the same null test, so the rating views and the dividers start out
        // shown or hidden together.
        val ratingVisibility = averageOverallRating != null
        val dividerVisibility = averageOverallRating != null
        if (ratingVisibility) {
            UiUtils.setVisible(averageRatingText, true)
            UiUtils.setVisible(averageRatingStarIcon, true)
        } else {
            UiUtils.setVisible(averageRatingText, false)
            UiUtils.setVisible(averageRatingStarIcon, false)
        }
        if (dividerVisibility) {
            UiUtils.setVisible(averageRatingLeftDivider, true)
            UiUtils.setVisible(averageRatingRightDivider, true)
        } else {
            UiUtils.setVisible(averageRatingLeftDivider, false)
            UiUtils.setVisible(averageRatingRightDivider, false)
        }
        // DecimalFormat pattern #.0 keeps one decimal: 4.26 becomes 4.3, and 0.5 becomes .5 with
        // no leading zero. The dividers are then hidden again when the distance is 0.0, which
        // overrides the step above.
        if (ratingVisibility && averageOverallRating != null) {
            averageRatingText.text = DecimalFormat("#.0").format(this.item.information.averageOverallRating?.rating)
            val divider = if (this.item.distance == 0.0) false else true

            UiUtils.setVisible(averageRatingLeftDivider, divider)
            UiUtils.setVisible(averageRatingRightDivider, divider)
        }
        UiUtils.setClickListener(
            itemHolder.favoriteIcon) { CallbackDispatcher(16, this, itemHolder).invoke(null) }
        // Builds the row's accessibility text from store, date, tags, interval, distance, price
        // and original value, joined with ... separators. The joinTags output runs straight into
        // the interval text, with no separator between them.
        val countDescription =  (this.item.store.storeNameAndBranch + "... "
            + ItemUtils.formatPickupDate(context, this.item) + "... "
            + ItemUtils.joinTags(this.item.itemTags)
            + PickupTimeUtils.formatPickupInterval(context, this.item.pickupInterval, this.item.itemState, false)
            + "... "
            + UiUtils.formatDistance(this.item.distance) + "... "
            + String.format(
                context.getString(R.string.text_pickup_interval),
                UiUtils.formatPrice(this.item.information.displayPrice, 1)
            )
            + "... "
            + String.format(
                context.getString(R.string.text_original_price_key_x_y),
                UiUtils.formatPrice(this.item.information.displayValue, 1)
            )
            + "... ")
        itemHolder.itemView.contentDescription = countDescription
        // Charity items hide the price, favorite and rating views here. This runs after all the
        // rules above, so the block must stay last or those rules would show the views again.
        if (this.item.itemType == ItemType.CHARITY) {
            itemHolder.priceText.visibility = View.GONE
            itemHolder.originalPriceText.visibility = View.GONE
            itemHolder.favoriteIcon.visibility = View.GONE
            itemHolder.starIcon.visibility = View.GONE
            itemHolder.ratingText.visibility = View.GONE
            itemHolder.ratingLeftDivider.visibility = View.GONE
            itemHolder.ratingRightDivider.visibility = View.GONE
        }
        // The dynamic price icon shows exactly when dynamicPriceInfo is present.
        val isVisible = this.item.information.dynamicPriceInfo != null
        itemHolder.dynamicPriceIcon.visibility = if (isVisible) 0 else 8
    }

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    override fun getType(): Int {
        return R.id.basic_item_delegate
    }
}
