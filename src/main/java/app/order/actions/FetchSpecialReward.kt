/*
 * Loads the labelled reward under a loading flag and publishes it only on success; a failure is
 * dropped.
 */
package app.order.actions

suspend fun fetchSpecialReward(viewModel: OrderViewModel, rewardLabel: String) {
  viewModel.isLoading.emit(true)
  val result = viewModel.rewardsStore.fetch(rewardLabel)
  if (result.isSuccess) {
    viewModel.rewardFlow.emit(result.getOrThrow())
  }
  viewModel.isLoading.emit(false)
}
