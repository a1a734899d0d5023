/*
 * onCreateView inflates the layout, keeps its binding and joins the favourites adapter and the
 * footer adapter into one FastAdapter for the recycler view; onDestroyView drops that binding
 * again. showError works only while the binding exists: it hides the list and hands the error to
 * the error view.
 */
package discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.filter.FilterViewModel
import com.app.tgtg.model.local.GenericErrors
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import databinding.FavoritesListBinding
import discoverstate.ResultTracker

/**
 * A favourites list on FastAdapter: the favourites ([listAdapter]'s rows, [page] by page) over a
 * footer, or an error in place of the list.
 */
class FavoritesListFragment : Fragment() {

    /**
     * Scoped to the activity, so it is the same instance that FavoritesActionHandler resets or
     * edits for this fragment's error actions.
     */
    val filterViewModel: FilterViewModel by activityViewModels()
    val resultTracker = ResultTracker()
    val listAdapter = ListAdapter()
    val footerAdapter = ItemAdapter<GenericItem>()
    var page = 1
    var binding: FavoritesListBinding? = null

    /** The favourites' rows. */
    class ListAdapter {
        val itemAdapter = ItemAdapter<GenericItem>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FavoritesListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapters' order sets the row order: all favourites come first, then the footer rows.
        binding.recyclerView.adapter = FastAdapter.with(listOf(listAdapter.itemAdapter, footerAdapter))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows [error] in place of the list. */
    fun showError(error: GenericErrors) {
        // Before onCreateView or after onDestroyView there is no view, so the error is dropped.
        val binding = binding ?: return
        binding.recyclerView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.setErrors(error)
    }
}
