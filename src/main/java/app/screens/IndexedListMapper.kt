package app.screens

import kotlin.jvm.internal.Lambda

/** Maps an index to the mapper's result for the list item at that index. */
class IndexedListMapper(
    val id: Int,
    val items: List<Any?>,
    val mapper: (Any?) -> Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun invoke(index: Int): Any? = mapper(items[index])

    /**
     * The argument must be a Number. toInt truncates, so 2.7 reads item 2.
     */
    override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())
}
