package com.app.tgtg.activities.main.fragments.manufacturers

import android.view.ViewGroup
import androidx.recyclerview.widget.E0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.r0_2
import manufacturer.ManufacturerFragment

// Notifies the fragment once, after the first layout that has visible positions
class ManufacturerLayoutManager(val fragment: ManufacturerFragment) :
    LinearLayoutManager() {
    override fun r(): r0_2 = r0_2(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    override fun i0(state: E0_2) {
        super.i0(state)

        // Once the flag is false, every later layout stops here.
        if (fragment.awaitingFirstLayout.not()) {
            return
        }

        // Example: T0() 3 and S0() 1 count 3 positions and pass; T0() -1 fails.
        if (T0() >= 0 && T0() - S0() + 1 > 0) {
            fragment.awaitingFirstLayout = false
            fragment.onFirstLayoutCompleted()
        }
    }
}
