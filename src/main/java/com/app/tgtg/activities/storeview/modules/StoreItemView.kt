package com.app.tgtg.activities.storeview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.core.ItemViewUtils
import app.discover3.DiscoverItemView
import bindings.StoreCardBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import model.FavoriteEvent
import pricing.PriceFormatter

/**
 * An item as a store's card: its name, the stock line and the price. setItemWidth widens the card to
 * the screen less its margins.
 */
class StoreItemView(context: Context) : DiscoverItemView(context, null as AttributeSet?, 0) {

    val binding: StoreCardBinding = StoreCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        itemContainer = binding.cardContent
        updateLayoutWidth()
    }

    override var item: FavoriteEvent?
        get() = super.item
        set(value) {
            super.item = value
            val item = value as? BasicItem ?: return
            binding.name.text = item.information.name
            binding.infoText.text = context.getString(R.string.items_left, item.itemsAvailable)
            binding.price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        }

    /** wide: the card spans the screen less 32dp; otherwise the strip's card width. */
    fun setItemWidth(wide: Boolean) {
        val params = binding.cardContent.layoutParams
        params.width = if (wide) {
            resources.displayMetrics.widthPixels - ItemViewUtils.dpToPx(32)
        } else {
            cachedWidth
        }
        binding.cardContent.layoutParams = params
    }
}
