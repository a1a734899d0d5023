package app.item.holder

import app.databinding.ActionBinding

class ActionViewHolder(
    val binding: ActionBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root)
