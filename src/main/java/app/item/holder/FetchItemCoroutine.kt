package app.item.holder

import repository.ItemRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.ManufacturerItem

/** Fetches the current [com.app.tgtg.model.remote.item.response.ManufacturerItem] from the backend via a suspend call.
 * Returns a [Result] wrapping the item or a failure to be handled by the caller. */
class FetchItemCoroutine(
    private val repository: ItemRepository,
    private val itemId: String,
    private val location: LatLngInfo?,
) {

    suspend fun fetch(): Result<ManufacturerItem> {
        val body = ItemRequest(location)
        val timeZone = ItemRepository.timeZone()
        val tradingCountry = repository.tradingCountry()
        // Time zone and trading country are sent with every request, next to the location body.
        val response = repository.api.getItem(itemId, body, timeZone, tradingCountry)
        // A value that is not a ManufacturerItem becomes a failed Result instead of throwing here.
        return response.mapCatching { it as ManufacturerItem }
    }
}
