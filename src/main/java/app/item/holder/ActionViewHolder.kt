/*
 * Row holder that keeps its binding and an item change callback.
 */
package app.item.holder

import databinding.ItemMenuV2HighlightedBinding as ActionBinding

class ActionViewHolder(
    val binding: ActionBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root)
