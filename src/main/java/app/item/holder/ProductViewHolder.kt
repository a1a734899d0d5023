/*
 * Row holder that keeps its binding and an item change callback.
 */
package app.item.holder

import databinding.ItemMenuBinding as ProductBinding

class ProductViewHolder(
    val binding: ProductBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root)
