package app.hilt.purchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** The creation extras of the fragment's activity, for an activity-scoped view model (kind 0). */
class ActivityExtrasProducer(private val fragment: Fragment, private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> throw IllegalArgumentException("kind $kind")
    }
}
