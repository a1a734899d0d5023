/*
 * Row holder that keeps its binding and an integer text variant.
 */
package app.item.holder

import databinding.ItemMenuTextBinding as PositionBinding

class PositionViewHolder(
    val binding: PositionBinding,
    val textVariant: Int
) : BaseItemViewHolder(binding.root)
