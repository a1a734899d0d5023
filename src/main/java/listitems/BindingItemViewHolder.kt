package listitems

import androidx.viewbinding.ViewBinding
import itemcard.ItemChangedCallback

/** An item list's row drawn by a view binding, telling the callback what the user does on it. */
open class BindingItemViewHolder(
    binding: ViewBinding,
    private val callback: ItemChangedCallback
) : ItemViewHolder(binding.root)
