/*
 * Builds the horizontal strip's item card: the constructor inflates its layout into this view and
 * wires the heart, and each assignment to item refills every view from that item. A value that
 * isn't a BasicItem is still stored by the base class, but the views keep showing the previous
 * item.
 */
package app.discover3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.core.ItemViewUtils
import bindings.ItemListItemBinding
import com.app.tgtg.model.remote.item.response.BasicItem
import model.FavoriteEvent
import pricing.PriceFormatter

/**
 * An item card of the horizontal item strip: cover, store logo and name, the item's name, distance,
 * price and the favourite heart, whose tap goes to favoriteOnClickLister.
 */
class ItemListItem(context: Context) : DiscoverItemView(context, null as AttributeSet?, 0) {

    /**
     * Inflating with attachToParent true adds the layout as this view's child, so the card needs
     * no separate addView.
     */
    val binding: ItemListItemBinding = ItemListItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        itemContainer = binding.cardContent
        updateLayoutWidth()
        // The lambda reads favoriteOnClickLister at tap time, so a callback assigned after
        // construction still gets taps; while it is null, a tap does nothing.
        binding.favIcon.setOnClickListener { favoriteOnClickLister?.invoke() }
    }

    override var item: FavoriteEvent?
        get() = super.item
        set(value) {
            super.item = value
            val item = value as? BasicItem ?: return
            // An empty cover URL sets the image to transparent instead of loading, so a card shown
            // again doesn't keep the previous item's cover; the store logo below follows the same
            // rule.
            if (ItemViewUtils.isEmptyUrl(item.information.coverPicture.currentUrl)) {
                binding.coverImage.setImageResource(android.R.color.transparent)
            } else {
                ItemViewUtils.loadImage(item.information.coverPicture.currentUrl, binding.coverImage)
            }
            if (ItemViewUtils.isEmptyUrl(item.store.logoPicture.currentUrl)) {
                binding.storeLogo.setImageResource(android.R.color.transparent)
            } else {
                ItemViewUtils.loadLogo(item.store.logoPicture.currentUrl, binding.storeLogo)
            }
            // Falls back to the plain store name when storeNameAndBranch is null.
            binding.storeName.text = item.store.storeNameAndBranch ?: item.store.storeName
            binding.name.text = item.information.name
            binding.distance.text = PriceFormatter.formatDistance(item.distance)
            binding.price.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
            binding.favIcon.setFavorite(item.favorite, false, false)
        }
}
