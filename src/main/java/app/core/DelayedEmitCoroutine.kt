/*
 * Maps delayMillis through mapper, then runs block with that result.
 */
package app.core

suspend fun <T> delayedEmit(
    delayMillis: Long,
    mapper: (Long) -> T,
    block: suspend (T) -> Unit
) {
    val param = mapper.invoke(delayMillis)
    block.invoke(param)
}
