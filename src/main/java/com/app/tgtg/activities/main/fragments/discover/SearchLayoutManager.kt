package com.app.tgtg.activities.main.fragments.discover

import android.view.ViewGroup
import androidx.recyclerview.widget.E0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.r0_2
import search.SearchFragment

// Notifies the fragment once, after the first layout that has visible positions
class SearchLayoutManager(val fragment: SearchFragment) :
    LinearLayoutManager() {
    override fun r(): r0_2 = r0_2(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    override fun i0(state: E0_2) {
        super.i0(state)

        if (fragment.awaitingFirstLayout.not()) {
            return
        }

        // Example: T0() 4 and S0() 0 count 5 positions and pass; T0() -1 fails.
        if (T0() >= 0 && T0() - S0() + 1 > 0) {
            // The flag is cleared first, so a layout the callback triggers returns early.
            fragment.awaitingFirstLayout = false
            SearchFragment.onFirstLayoutCompleted(fragment)
        }
    }
}
