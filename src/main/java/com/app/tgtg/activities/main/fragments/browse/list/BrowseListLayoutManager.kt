package com.app.tgtg.activities.main.fragments.browse.list

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.list.BrowseListFragment

// Notifies the fragment once, after the first layout that has visible positions
class BrowseListLayoutManager(val fragment: BrowseListFragment) :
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

        // Example: last visible position 4 and first visible position 0 count 5 positions and
        // pass; a last visible position of -1 fails.
        if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            // The flag is cleared before the callback, so a layout the callback triggers returns
            // early.
            fragment.awaitingFirstLayout = false
            fragment.onFirstLayoutCompleted()
        }
    }
}
