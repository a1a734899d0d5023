package app.item.holder

import app.databinding.PositionBinding

/**
 * A val fixed at construction. It keeps its value if the holder is later bound at another
 * position.
 */
class PositionViewHolder(
    val binding: PositionBinding,
    val itemPosition: Int
) : BaseItemViewHolder(binding.root)
