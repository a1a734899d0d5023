package app.item.list

/** A list row's item and what a tap on the row does with it (LambdaDispatcher kind 12). */
class ItemClickHolder(val item: Any?, val onClick: (Any?) -> Unit)
