package app.charity2

import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * What the charity item screen shows: nothing yet, the loaded item, or the error of the load; the
 * charity browse screen shows the listed charity items.
 */
sealed class CharityItemState {
    object Initial : CharityItemState()
    data class Loaded(val item: BasicItem) : CharityItemState()
    data class Listed(val items: List<BasicItem>) : CharityItemState()
    data class Failed(val error: Throwable) : CharityItemState()
}
