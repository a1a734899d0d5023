package listitems

/** An item list's row drawn by a view binding (one class under both names). */
typealias DetailItemViewHolder = BindingItemViewHolder
