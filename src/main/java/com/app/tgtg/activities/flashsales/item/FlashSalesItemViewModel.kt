package com.app.tgtg.activities.flashsales.item

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DateFormatUtils
import app.di.BaseApplication
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import launchers.CoroutineLauncher
import repository.ItemRepository

/**
 * The flash-sale item screen's state: the item of the extra "item_id" (an ItemId, or its text from
 * a link) as the server has it, whether it is loading, whether it can still be bought and the time
 * left until its pickup ends, counting down.
 */
class FlashSalesItemViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val itemRepository =
        (application as BaseApplication).appComponent.itemRepositoryProvider.get() as ItemRepository

    val itemId: ItemId? = when (val extra = savedStateHandle.get<Any>("item_id")) {
        is ItemId -> extra
        is String -> ItemId(extra)
        else -> null
    }
    val loading = MutableStateFlow(true)
    val item = MutableStateFlow<BasicItem?>(null)
    /** False while the flash sale is sold out; it turns false when its time runs out. */
    val enabled = MutableStateFlow(false)
    /** Milliseconds left until the pickup ends. */
    val timeLeft = MutableStateFlow(0L)
    private var countdown: Job? = null

    init {
        load()
    }

    fun load() {
        val id = itemId
        if (id == null) {
            loading.value = false
            return
        }
        viewModelScope.launch {
            loading.value = true
            itemRepository.getItem(id, null).onSuccess { loaded ->
                item.value = loaded
                startCountdown(loaded)
            }
            loading.value = false
        }
    }

    private fun startCountdown(loaded: BasicItem) {
        // Sold out as discover's flash-sale cards have it (DiscoverBucketAdapter): no end time, less
        // than a second left, or none left to buy.
        val left = loaded.pickupInterval.intervalEnd?.let { DateFormatUtils.parse(it) }?.minus(System.currentTimeMillis())
        val soldOut = left == null || left < 1000 || loaded.itemsAvailable < 1
        enabled.value = !soldOut
        timeLeft.value = left ?: 0L
        countdown?.cancel()
        if (left != null && !soldOut) {
            countdown = CoroutineLauncher.launch(viewModelScope, left, { enabled.value = false }, { timeLeft.value = it })
        }
    }
}
