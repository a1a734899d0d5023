/*
 * Simple-base row holder that keeps its binding and a change callback.
 */
package app.item.holder

import app.databinding.TertiaryBinding

class TertiaryViewHolder(
    val binding: TertiaryBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseSimpleViewHolder(binding.root)
