package app.item.holder

import app.databinding.ListBinding

class ListViewHolder(
    val binding: ListBinding
) : BaseItemViewHolder(binding.root)
