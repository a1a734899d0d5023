/*
 * Waits 3000 ms, then emits true to the view model's visibility flow.
 */
package app.order.actions

import kotlinx.coroutines.delay

suspend fun showAfterDelay(viewModel: OrderViewModel){
  delay(3000)
  viewModel.isVisible.emit(true)
}
