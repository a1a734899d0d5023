package app.item.holder

import databinding.ItemMenuV2HighlightedNoCtaBinding

/** The holder of a highlighted menu row without a call to action. */
class CloseClickListener(
    val binding: ItemMenuV2HighlightedNoCtaBinding,
    val itemChangedCallback: ItemChangeCallback
) : BaseItemViewHolder(binding.root)
