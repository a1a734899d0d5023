/*
 * Passes the given flag straight to the user repository.
 */
package app.order.actions

suspend fun setFlagAfterUpdate(viewModel: OrderViewModel, flag: Boolean) {
  viewModel.userRepository.updateFlag(flag)
}
