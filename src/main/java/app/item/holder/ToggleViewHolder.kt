/*
 * Row holder that keeps its binding and an item change callback.
 */
package app.item.holder

import app.databinding.ToggleBinding

class ToggleViewHolder(
    val binding: ToggleBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root)
