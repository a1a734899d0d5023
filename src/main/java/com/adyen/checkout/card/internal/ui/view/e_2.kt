package com.adyen.checkout.card.internal.ui.view

import android.view.View
import android.widget.AdapterView
import map.MapSearchView

/**
 * A row tapped in a list (kind 1: a place found by the map search, whose camera goes there). (The
 * app's click helper; the build placed it under this package.)
 */
class e_2(
    private val view: MapSearchView,
    private val kind: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, row: View?, position: Int, id: Long) {
        when (kind) {
            1 -> view.showResult(position)
        }
    }
}
