package app.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.discover.BrowseViewModel
import app.filter.FilterViewModel
import com.app.tgtg.R
import com.app.tgtg.model.local.SortOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The browse tab's sort choices. A choice becomes the filter's sort option: the shown page loads
 * again at once, the other one when next shown.
 */
class SearchFilterBottomSheet : BottomSheetDialogFragment() {

    private val filterViewModel: FilterViewModel by activityViewModels()
    private val browseViewModel: BrowseViewModel by activityViewModels()

    /** Told of the choice instead of the browse tab (FilterListener, itemlist.SortSelectionListener). */
    var listener: ((SortOption) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (option in SortOption.values()) {
            list.addView(TextView(context).apply {
                text = getString(option.nameRes)
                setPadding(padding, padding, padding, padding)
                setTextColor(context.getColor(R.color.colorText))
                isSelected = option == filterViewModel.filtersRepository.filter.sortOption
                setOnClickListener { choose(option) }
            })
        }
        return list
    }

    private fun choose(option: SortOption) {
        val repository = filterViewModel.filtersRepository
        repository.update(repository.filter.copy(sortOption = option))
        filterViewModel.sortOptionLive.value = repository.filter
        browseViewModel.listNeedsUpdate = true
        browseViewModel.mapNeedsUpdate = true
        // The listener, or else the browse tab, the destination under this sheet, shows its
        // current page again now.
        val listener = listener
        if (listener != null) listener(option)
        else (parentFragmentManager.primaryNavigationFragment as? BrowseFragment)?.updateCurrentPage(true)
        dismiss()
    }

    companion object {
        /** The navigation action from the browse tab to this sheet. */
        val ACTION = R.id.action_browse_to_sort
    }
}
