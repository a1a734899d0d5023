package discoverstate

import androidx.lifecycle.MutableLiveData

/** How many results a list shows. */
enum class ResultState {
    NO_RESULTS,
    FEW_RESULTS,
    FULL_RESULTS,
}

/** Keeps the result state a list last reached. */
class ResultTracker {
    val state = MutableLiveData<ResultState>()

    fun setResultState(resultState: ResultState) {
        state.value = resultState
    }
}
