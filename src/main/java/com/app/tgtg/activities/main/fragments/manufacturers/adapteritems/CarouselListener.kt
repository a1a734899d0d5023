package com.app.tgtg.activities.main.fragments.manufacturers.adapteritems

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Keeps where a menu carousel came to rest (kind 0: the category carousel). */
class CarouselListener(val carousel: DeliveryAdapterCarousel, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            carousel.firstVisible = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
    }
}
