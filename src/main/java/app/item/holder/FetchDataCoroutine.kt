package app.item.holder

/** Runs the fetch of [ItemViewModel.paymentRepository] and returns its result. */
class FetchDataCoroutine(
    private val viewModel: ItemViewModel,
) {

    /**
     * Suspends until the repository fetch ends and returns its result unchanged.
     */
    suspend fun fetchData() = viewModel.paymentRepository.fetch()
}
