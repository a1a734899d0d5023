package com.app.tgtg.activities.main.fragments.manufacturers

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import manufacturer.ManufacturerFragment

// Notifies the fragment once, after the first layout that has visible positions
class ManufacturerLayoutManager(val fragment: ManufacturerFragment) :
    LinearLayoutManager(fragment.requireContext()) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Once the flag is false, every later layout stops here.
        if (fragment.awaitingFirstLayout.not()) {
            return
        }

        // Example: last visible position 3 and first visible position 1 count 3 positions and pass; a
        // last visible position of -1 fails.
        if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            fragment.awaitingFirstLayout = false
            fragment.onFirstLayoutCompleted()
        }
    }
}
