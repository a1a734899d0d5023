/*
 * Wraps an optional callback as a plain function object tagged with an id.
 */
package app.order.actions

class CallbackInvoker(
  private val id: Int,
  private val callback: (() -> Unit)?
) : () -> Unit {
  /**
   * Every id, including any outside 0 to 28, takes the same callback?.invoke() path, so id never
   * changes what runs; a null callback makes the call do nothing.
   */
  override fun invoke() {
    when (id) {
      0 -> callback?.invoke()
      1 -> callback?.invoke()
      2 -> callback?.invoke()
      3 -> callback?.invoke()
      4 -> callback?.invoke()
      5 -> callback?.invoke()
      6 -> callback?.invoke()
      7 -> callback?.invoke()
      8 -> callback?.invoke()
      9 -> callback?.invoke()
      10 -> callback?.invoke()
      11 -> callback?.invoke()
      12 -> callback?.invoke()
      13 -> callback?.invoke()
      14 -> callback?.invoke()
      15 -> callback?.invoke()
      16 -> callback?.invoke()
      17 -> callback?.invoke()
      18 -> callback?.invoke()
      19 -> callback?.invoke()
      20 -> callback?.invoke()
      21 -> callback?.invoke()
      22 -> callback?.invoke()
      23 -> callback?.invoke()
      24 -> callback?.invoke()
      25 -> callback?.invoke()
      26 -> callback?.invoke()
      27 -> callback?.invoke()
      28 -> callback?.invoke()
      else -> callback?.invoke()
    }
  }
}
