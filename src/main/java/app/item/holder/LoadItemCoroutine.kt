/*
 * Loads the current item and feeds the outcome into the view model's observable state. On success
 * the item is saved and published, flagged as ending soon, and a main-thread task is posted 500 ms
 * later. On failure, mutableFilters reports whether a cached item exists. Cancellation is always
 * rethrown.
 */
package app.item.holder

import android.os.Handler
import android.os.Looper
import app.core.DateFormatUtils
import app.task.MainThreadTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Initial item load coroutine. Fetches the full [com.app.tgtg.model.remote.item.response.ManufacturerItem]
 * through [FetchItemCoroutine], publishes it and schedules a follow-up task on the main thread. */
class LoadItemCoroutine(private val host: ItemViewModel) {

    suspend fun load() {
        try {
            // With no current item id, the method returns without any state change.
            val itemId = host.currentItemId() ?: return
            val location = host.locationManager.currentLocation()
            // Only the fetch runs in the IO context; the steps after it continue in the
            // caller's context.
            val itemResult = withContext(Dispatchers.IO) {
                FetchItemCoroutine(host.itemRepository, itemId, location).fetch()
            }
            itemResult.onSuccess { item ->
                host.mutableEvents.setValue(false)
                host.itemRepository.saveItem(item)
                host.mutableItems.setValue(item)
                // 3600000 ms is one hour. For example, 1200000 ms left sets endingSoon, while an
                // end already passed (0 or less) leaves both flags unchanged.
                if (DateFormatUtils.millisUntil(item.purchaseEnd) < 3600000L &&
                    DateFormatUtils.millisUntil(item.purchaseEnd) > 0L
                ) {
                    host.endingLater = false
                    host.endingSoon = true
                }
                host.itemLoaded = true
                val h = Handler(Looper.getMainLooper())
                h.postDelayed(MainThreadTask(26, host, item), 500L)
            }
            val exception = itemResult.exceptionOrNull()
            if (exception != null) {
                // mutableEvents is cleared on every path, including cancellation, before the
                // exception propagates.
                if (exception is CancellationException) {
                    host.mutableEvents.setValue(false)
                    throw exception
                }
                host.mutableEvents.setValue(false)
                host.mutableFilters.setValue(host.cachedItem() != null)
            }
        } catch (e: Throwable) {
            // Also catches exceptions thrown from the success block.
            host.mutableEvents.setValue(false)
            if (e is CancellationException) throw e
            host.mutableFilters.setValue(host.cachedItem() != null)
        }
    }
}
