/*
 * Row holder that keeps its binding and an item change callback.
 */
package app.item.holder

import databinding.ItemMenuV2DuoBinding as ItemBinding

class PlainViewHolder(
    val binding: ItemBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root)
