package com.app.tgtg.activities.main.fragments.favorites

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import favorites.FavoritesFragment

// Notifies the fragment once, after the first layout that has visible positions
class FavoritesLayoutManager(val fragment: FavoritesFragment) :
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

        // Example: last visible position 2 and first visible position 0 count 3 positions and pass; a
        // last visible position of -1 fails.
        if (findLastVisibleItemPosition() >= 0 && findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 > 0) {
            fragment.awaitingFirstLayout = false
            FavoritesFragment.onFirstLayoutCompleted(fragment)
        }
    }
}
