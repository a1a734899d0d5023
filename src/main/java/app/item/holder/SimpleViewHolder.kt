/*
 * Row holder that keeps only its binding, with no change callback.
 */
package app.item.holder

import databinding.ItemMnuHeaderBinding as SimpleBinding

class SimpleViewHolder(
    val binding: SimpleBinding
) : BaseItemViewHolder(binding.root)
