/*
 * Binds one menu row from a MenuItemWrapper whose apiItem is an ItemMnuV2, filling the image,
 * name, brand, prices, tags and background from that item's inner item. Availability, from
 * MnuItemClickListener.isAvailable, sets the price colour, the background tint and the dimming. A
 * click on the container goes to a MnuItemClickListener built for the same item. Each view gets a
 * value on both branches because the holder is reused across rows, and hideOldPrice is applied
 * last so it overrides the old-price block.
 */
package app.item.holder

import app.core.ItemViewUtils
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import app.mnu.MnuItemClickListener
import databinding.ItemMenuBinding as ItemBinding
import pricing.PriceFormatter

class MnuItemViewHolder(
    val binding: ItemBinding,
    val itemChangedCallback: ItemChangeCallback,
    val hideOldPrice: Boolean,
) : BaseItemViewHolder(binding.root) {

    fun bind(item: MenuItemWrapper?) {
        val item = item?.apiItem
        // A null wrapper or another item type returns before anything is set, so the views keep
        // whatever the previous bind left in them.
        if (item !is ItemMnuV2) return
        val itemClickListener = MnuItemClickListener(item, binding, itemChangedCallback, hideOldPrice)
        val context = binding.root.context
        val baseItem = item.item

        // --- image ---
        ItemViewUtils.clearImage(binding.ivStoreCoverImage)
        // The image is cleared first, since the cover URL may be null and the view may still hold
        // a reused row's image.
        ItemViewUtils.loadImage(baseItem.coverPicture?.currentUrl, binding.ivStoreCoverImage)

        // --- name ---
        binding.tvItemName.text = baseItem.itemName

        // --- brand ---
        val brand = baseItem.manufacturerItemProperties.brand
        if (brand != null) {
            val logoUrl = brand.brandLogo?.currentUrl
            if (logoUrl != null) {
                binding.ivBrandLogo.visibility = View.VISIBLE
                ItemViewUtils.loadImageWithPlaceholder(logoUrl, binding.ivBrandLogo, 2131231019)
            } else {
                binding.ivBrandLogo.visibility = View.GONE
            }
            binding.tvBrandName.visibility = View.VISIBLE
            binding.tvBrandName.text = brand.brandName
        } else {
            binding.ivBrandLogo.visibility = View.GONE
            binding.tvBrandName.visibility = View.GONE
        }

        // --- price ---
        binding.tvPrice.text = PriceFormatter.formatPrice(baseItem.itemPrice, 1)

        // --- availability ---
        val available = MnuItemClickListener.isAvailable(baseItem)
        binding.tvPrice.setTextColor(
            ContextCompat.getColor(context, if (available) 2131100545 else 2131100527)
        )

        // --- background ---
        var contentBackground: Drawable? = ContextCompat.getDrawable(context, 2131231430)
        // A null discount flag always gets the neutral tint; a true flag gets the highlight only
        // if the item is also available, so a discounted but unavailable item looks like a plain
        // one.
        when (val discounted = baseItem.manufacturerItemProperties.isDiscounted) {
            null -> contentBackground?.apply {
                // mutate() keeps this tint from reaching other views that use the same drawable
                // resource.
                mutate()?.setTint(ContextCompat.getColor(context, 2131100522))
            }
            else -> contentBackground?.apply {
                mutate()?.setTint(
                    if (discounted && available) ContextCompat.getColor(context, 2131099851)
                    else ContextCompat.getColor(context, 2131100522)
                )
            }
        }
        binding.vBackground.background = contentBackground

        // --- tags ---
        val tags = baseItem.tags
        if (!tags.isNullOrEmpty()) {
            binding.cvTags.tags = tags
            binding.cvTags.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        } else {
            binding.cvTags.visibility = View.GONE
        }

        // --- old price ---
        val oldPrice = baseItem.itemValue
        // Zero minor units counts as no old price, so an itemValue of 0 hides the struck-through
        // line.
        if (oldPrice != null && oldPrice.minorUnits != 0) {
            binding.tvOldPrice.text = PriceFormatter.formatPrice(oldPrice, 1)
            // Or-ing keeps any flags already on the paint and adds the strike-through.
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.visibility = View.VISIBLE
        } else {
            binding.tvOldPrice.text = ""
            binding.tvOldPrice.visibility = View.GONE
        }

        // --- dim unavailable items ---
        binding.ivStoreCoverImage.alpha = if (available) 1.0f else 0.4f
        binding.tvOldPrice.alpha = if (available) 1.0f else 0.4f

        // --- listener ---
        binding.itemContainer.setOnClickListener { itemClickListener.onClick() }

        // This runs last, so hideOldPrice can hide the old price over the block
        // above.
        if (hideOldPrice) binding.tvOldPrice.visibility = View.GONE
    }
}
