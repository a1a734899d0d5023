package com.app.tgtg.activities.main.fragments.discover

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover2.SearchFragment

// Notifies the fragment once, after the first layout that has visible positions
class SearchLayoutManager(val fragment: SearchFragment) :
    LinearLayoutManager(fragment.requireContext()) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        if (fragment.awaitingFirstLayout.not()) {
            return
        }

        // Example: last visible position 4 and first visible position 0 count 5 positions and pass; a
        // last visible position of -1 fails.
        if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            // The flag is cleared first, so a layout the callback triggers returns early.
            fragment.awaitingFirstLayout = false
            SearchFragment.onFirstLayoutCompleted(fragment)
        }
    }
}
