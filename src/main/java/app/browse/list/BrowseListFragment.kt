package app.browse.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemDelegateAdapter
import app.browse.BaseTabFragment
import app.core.BrowseTab
import app.databinding.BrowseListBinding
import app.discover.BrowseViewModel
import app.discover.ChangeFavoriteRef
import app.item.list.BasicItemDelegate
import app.item.list.CountdownItemDelegate
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.browse.list.BrowseListLayoutManager
import com.app.tgtg.model.local.GenericErrors
import itemlist.ItemType

/**
 * The browse tab's list page: the items around the user that match the search state, a page at a
 * time, with their count. Rows are the item list's delegates; a heart tap goes to the view model.
 */
class BrowseListFragment : BaseTabFragment() {

    override val tab = BrowseTab.LIST

    val viewModel: BrowseViewModel by activityViewModels()
    private val adapter = ItemDelegateAdapter("BROWSE")
    private var binding: BrowseListBinding? = null
    private var page = 1
    /** The last page came back short: there is nothing more to load. */
    private var lastPageReached = false

    /** True until the list's first layout that shows rows; BrowseListLayoutManager clears it. */
    var awaitingFirstLayout = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BrowseListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        awaitingFirstLayout = true
        binding.recyclerView.layoutManager = BrowseListLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.items.observe(viewLifecycleOwner) { event ->
            val models = event.getContentIfNotHandled() ?: return@observe
            // A flash sale gets the countdown row, any other item the basic row.
            val rows = models.map {
                if (it.type == ItemType.ITEM_EXTRA_1) {
                    CountdownItemDelegate(it.item, ChangeFavoriteRef(viewModel))
                } else {
                    BasicItemDelegate(it.item, ChangeFavoriteRef(viewModel))
                }
            }
            // A later page is appended; page 1 replaces the list.
            if (viewModel.loadingMore) {
                adapter.addDelegates(rows)
                page++
            } else {
                adapter.setDelegates(rows)
            }
            lastPageReached = rows.size < viewModel.pageSize
            binding.errorText.visibility = View.GONE
        }
        viewModel.itemCount.observe(viewLifecycleOwner) { count ->
            binding.itemCount.text = if (count.isNullOrEmpty()) "" else getString(R.string.browse_item_count, count)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.errors.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled() ?: return@observe
            binding.errorText.text = getString(
                when (error) {
                    GenericErrors.Offline -> R.string.browse_error_offline
                    is GenericErrors.LocationNotAvailable, GenericErrors.NoLocationSelected,
                    GenericErrors.LocationServiceNotAvailable -> R.string.browse_error_location
                    else -> R.string.browse_error_generic
                }
            )
            binding.errorText.visibility = View.VISIBLE
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            // A favourite changed: redraw the hearts.
            if (event.getContentIfNotHandled() != null) adapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        if (adapter.itemCount == 0 || viewModel.listNeedsUpdate) {
            reload()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Called once the first rows are laid out: from then on, scrolling to the last row loads the next page. */
    fun onFirstLayoutCompleted() {
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !lastPageReached && !recyclerView.canScrollVertically(1) && viewModel.isLoading.value != true) {
                    viewModel.loadItems(page + 1)
                }
            }
        })
    }

    /** Loads the list again from its first page, at the user's current location. */
    fun reload() {
        page = 1
        lastPageReached = false
        binding?.recyclerView?.scrollToPosition(0)
        viewModel.loadItems(page)
    }

    /** Loads the list again after the filter or location changed. */
    fun refresh() {
        viewModel.latLng = null
        reload()
    }
}
