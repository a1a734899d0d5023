package app.item.holder

import app.databinding.ProductBinding

class ProductViewHolder(
    val binding: ProductBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root)
