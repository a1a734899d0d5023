/*
 * Row holder with binding and change callback; its companion exposes VIEW_TYPE, fixed at zero.
 */
package app.item.holder

import databinding.ItemManufacturerStoryCardBinding as PriceBinding

class PriceViewHolder(
    val binding: PriceBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
