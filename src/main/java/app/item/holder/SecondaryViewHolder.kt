/*
 * Simple-base row holder that keeps its binding and a change callback.
 */
package app.item.holder

import app.databinding.SecondaryBinding

class SecondaryViewHolder(
    val binding: SecondaryBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseSimpleViewHolder(binding.root)
