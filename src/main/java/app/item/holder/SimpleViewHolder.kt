package app.item.holder

import app.databinding.SimpleBinding

class SimpleViewHolder(
    val binding: SimpleBinding
) : BaseItemViewHolder(binding.root)
