/*
 * Inflates an item-information layout into a module view and fills it from a BasicItem: name, sale
 * price with an optional struck-through original price, average rating or a no-rating label, and
 * the pickup day and time window. bind is the entry point: it stores the item, runs the four
 * setters in sequence, then builds one spoken content description from store, item name,
 * recommendation, interval label, final price and value. Every setter writes through the binding
 * created once in init. The price, rating and collection-time setters set visibility on both
 * branches, so binding another item into the same view shows or hides those parts for the new
 * item.
 */
package com.app.tgtg.activities.itemview.modules

import core.dpToPx
import core.getIntervalLabel
import core.getIntervalTime
import core.getItemName
import core.getItemRecommendedBy
import core.getWeekDay
import core.isToday
import core.isTomorrow
import core.isVisibleForBag

import pricing.displayPrice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState

import java.text.DecimalFormat

import androidx.core.content.ContextCompat.getColor

import itemmodules.BaseModuleView
import itemmodules.ItemInfoClickListener

import bindings.ItemInfoModuleBinding

class ItemInfoModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView(context, attrs) {

    var binding: ItemInfoModuleBinding
    val ivDynamicPricingAnimated: LottieAnimationView

    init {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs;
        // addView then attaches it to this view exactly once.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_info_module, this, false).also {
                addView(it)
            }
        binding = ItemInfoModuleBinding.bind(view)
        // Exposed as a public property so callers can drive the animation without reaching through
        // binding.
        ivDynamicPricingAnimated = binding.ivDynamicPricingAnimated
    }

    private fun setName(item: BasicItem) {
        binding.name.text = getItemName(context, item)
    }

    private fun setPrice(item: BasicItem) {
        binding.price.text = displayPrice(item.information.displayPrice)
        // The special colour is used when isVisibleForBag is true, the normal colour otherwise.
        val salePriceColor = getColor(
            context,
            if (isVisibleForBag(item)) R.color.priceSpecial
            else R.color.priceNormal
        )
        binding.price.setTextColor(salePriceColor)

        // Setting strike through text for item with original price other than 0
        val originalPrice = item.information.displayValue
        // A null displayValue or one with 0 minor units hides the old price entirely.
        if (originalPrice == null || originalPrice.minorUnits == 0) {
            binding.tvOldPrice.isVisible = false
        } else {
            binding.tvOldPrice.isVisible = true
            binding.tvOldPrice.text = displayPrice(item.information.displayValue)
            // OR-ing adds the strike-through flag while keeping any paint flags already set on the
            // view.
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    private fun setRating(item: BasicItem) {
        // A null average rating swaps the rating row for the no-rating label.
        if (item.information.averageOverallRating == null) {
            binding.llRating.isVisible = false
            binding.tvNoRating.isVisible = true
        } else {
            binding.llRating.isVisible = true
            binding.tvNoRating.isVisible = false
            // The "#.0" pattern always prints one decimal but the integer digit is optional, e.g.
            // 4.0 gives "4.0" and 0.5 gives ".5".
            val rating = DecimalFormat("#.0").format(item.information.averageOverallRating?.rating)
            binding.rating.text = rating
            // The count is wrapped in parentheses, e.g. 12 gives "(12)".
            val ratingCount = "(${item.information.averageOverallRating?.ratingCount})"
            binding.ratingCount.text = ratingCount
        }
    }

    /**
     * Shows either an opening-hours-unknown text or the day plus time window, and moves the
     * section's top margin to match.
     */
    @SuppressLint("SetTextI18n")
    private fun setCollectionTime(item: BasicItem) {
        val timeSectionLayout = binding.timeInfoLayout
        timeSectionLayout.apply {
            // The whole section is hidden unless isVisibleForBag holds, but its texts and margins
            // are still updated below.
            isVisible = isVisibleForBag(item)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                val timeTextView = binding.pickupTime
                val intervalTextView = binding.collectText
                val dayTextView = binding.pickupDay
                // An inactive-today item or a missing start or end falls back to the unknown-hours
                // text, hides the day and interval labels, and uses an 8dp top margin instead of
                // 6dp.
                if (item.itemState == ItemState.INACTIVE_TODAY
                    || (item.pickupInterval.intervalStart == null) || (item.pickupInterval.intervalEnd == null)
                ) {
                    val openTimesUnknown =
                        this@ItemInfoModuleView.context.getString(R.string.item_info_opening_hours_unknown)
                    timeTextView.text = openTimesUnknown
                    intervalTextView.visibility = View.GONE
                    dayTextView.visibility = View.GONE
                    setMargins(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(0))
                } else {
                    intervalTextView.visibility = View.VISIBLE
                    dayTextView.visibility = View.VISIBLE
                    timeTextView.text = getIntervalTime(this@ItemInfoModuleView.context, item.pickupInterval)
                    // Start is known to be non-null here because the check above excluded it,
                    // which the non-null assertion in the weekday case relies on.
                    val timeString = item.pickupInterval.intervalStart.let {
                        if (it?.isToday() == true) {
                            this@ItemInfoModuleView.context.getString(R.string.general_today)
                        } else if (it?.isTomorrow() == true) {
                            this@ItemInfoModuleView.context.getString(R.string.general_tomorrow)
                        } else {
                            getWeekDay(this@ItemInfoModuleView.context, it!!)
                        }
                    }
                    dayTextView.text = timeString
                    setMargins(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(0))
                }
                // Assigning the params back is what makes the view re-lay itself out with the new
                // margins; editing them in place alone does not.
                binding.timeInfoLayout.layoutParams = this
            }
        }
    }

    fun bind(
        item: BasicItem,
        itemInfoClickedCallback: ItemInfoClickListener
    ) {
        // item is declared on BaseModuleView and is set before the setters run.
        this.item = item

        setName(item)
        setPrice(item)
        setRating(item)
        setCollectionTime(item)

        // Sections are joined with "... "; the recommended-by text and interval label are
        // concatenated directly, and the two resource strings are used as format patterns with the
        // displayed price filled in.
        contentDescription =
            "${item.store.storeNameAndBranch}... ${
                getItemName(
                    this@ItemInfoModuleView.context,
                    item
                )
            }... ${getItemRecommendedBy(item.itemTags)}${
                getIntervalLabel(
                    this@ItemInfoModuleView.context,
                    item.pickupInterval,
                    item.itemState,
                    false
                )
            }... " +
                    context.getString(R.string.general_final_price).format(
                        displayPrice(item.information.displayPrice)
                    ) + "... " +
                    context.getString(R.string.general_value).format(
                        displayPrice(item.information.displayValue)
                    ) + "... "
    }

}
