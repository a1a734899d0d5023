/*
 * A module showing nearby-store items in a horizontally scrolling list with a close button, wired
 * to callbacks the host assigns. The host must set adapter and impressionHelper before calling
 * trackVisibleImpressions. That method reads the layout manager's visible range. When at least one
 * item is visible, it passes the adapter's paged data to the helper, tagged with the
 * recommendations source, and turns each reported impression into an ImpressionEvent for
 * impressionListener.
 */
package com.app.tgtg.activities.itemview.modules

import impressions.ImpressionEvent
import impressions.ImpressionSource

import app.core.ImpressionHelper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

import itemmodules.BaseModuleView
import nearby.ItemAdapter

import bindings.NearByStoresModuleBinding

import model.FavoriteEvent

class NearByStoresModuleViewExp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView(context, attrs) {

    /**
     * Reading this or impressionHelper before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ItemAdapter
    var initImpression = true
    lateinit var impressionHelper: ImpressionHelper
    val source: ImpressionSource = ImpressionSource.RECOMMENDATIONS
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each callback is optional and invoked with a safe call, so an unset one is simply skipped.
     */
    var onCloseButtonClicked: (() -> Unit)? = null
    var onFavoriteClick: ((FavoriteEvent) -> Unit)? = null
    var impressionListener: ((ImpressionEvent) -> Unit)? = null
    var clickCallback: (() -> Unit)? = null

    var binding: NearByStoresModuleBinding

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.near_by_store_module, this, false).also {
                addView(it)
            }
        binding = NearByStoresModuleBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL, false)
        // The listener reads onCloseButtonClicked at click time, so it can be assigned after
        // construction.
        binding.closeButton.setOnClickListener {
            onCloseButtonClicked?.invoke()
        }
    }

    fun trackVisibleImpressions() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // NO_POSITION is returned when no child is visible, e.g. an empty list or one not yet laid
        // out; tracking then stops before touching adapter or helper.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        run {
            val recyclerData = adapter.pagedData
            val lm = binding.recyclerView.layoutManager as LinearLayoutManager
            // The helper's third callback argument is ignored; only item id, absolute position and
            // impression id reach the event.
            impressionHelper.trackImpressions(
                recyclerData,
                lm,
                source = source,
                callback = { itemId, absolutePosition, _, impressionId ->
                    impressionListener?.invoke(
                        ImpressionEvent(
                            itemId,
                            absolutePosition,
                            impressionId
                        )
                    )
                }
            )
        }
    }

    fun getData(): List<Item>? = null

}
