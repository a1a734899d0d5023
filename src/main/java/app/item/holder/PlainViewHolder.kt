package app.item.holder

import app.databinding.ItemBinding

class PlainViewHolder(
    val binding: ItemBinding
) : BaseItemViewHolder(binding.root)
