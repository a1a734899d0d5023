/*
 * Shows the filter screen's stock-only switch, set from the "searchFilter" argument, or from the
 * shared repository's filter when that key is absent. Apply writes the switch back into the
 * repository, publishes the stored filter and leaves the screen.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FilterBinding
import com.app.tgtg.model.local.SearchFilter

/**
 * The filter screen the browse tab opens with the current filter ("searchFilter"). Apply makes the
 * choices the filter and goes back.
 */
class FilterFragment : Fragment() {

    /**
     * activityViewModels makes this the activity's instance, so other screens of the activity see
     * the same stockOnlyLive.
     */
    private val filterViewModel: FilterViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FilterBinding.inflate(inflater, container, false)
        // requireArguments throws when the fragment has no arguments at all; only a missing key
        // falls back to the repository.
        val filter = requireArguments().let { BundleCompat.getSerializable(it, "searchFilter", SearchFilter::class.java) }
            ?: filterViewModel.filtersRepository.filter
        binding.stockOnly.isChecked = filter.showOnlyAvailable
        binding.applyButton.setOnClickListener {
            // copy keeps every other field as it was when the screen opened and replaces only
            // showOnlyAvailable.
            filterViewModel.filtersRepository.update(filter.copy(showOnlyAvailable = binding.stockOnly.isChecked))
            // Publishes the repository's filter after the update, not the local copy.
            filterViewModel.stockOnlyLive.value = filterViewModel.filtersRepository.filter
            findNavController().navigateUp()
        }
        return binding.root
    }
}
