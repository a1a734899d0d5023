/*
 * Awaits the DataCheck result from the view model's data, mapping null to false.
 */
package app.order.actions

import app.data.DataCheck

suspend fun awaitDataResult(viewModel: OrderViewModel): Boolean {
  return viewModel.dataSource.data.awaitResult(
    DataCheck
  ) ?: false
}
