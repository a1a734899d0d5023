package app.discover2

import adapter.ItemDelegateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.browse.BaseTabFragment
import app.core.BrowseTab
import app.databinding.SearchResultsBinding
import app.discover.BrowseViewModel
import app.item.list.BasicItemDelegate
import app.item.list.CountdownItemDelegate
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.discover.SearchLayoutManager
import itemlist.ItemType

/**
 * The search results shown in the discover tab's search panel, under the tag "FRAGMENT_SEARCH":
 * the items around the user that match the shared search state, a page at a time, in the item
 * list's rows. reset clears the query and the results, so the next search starts from an empty one.
 */
class SearchFragment : BaseTabFragment() {

    override val tab = BrowseTab.DISCOVER

    // Its own list state; the search text comes from the search state that all lists share.
    private val viewModel: BrowseViewModel by viewModels()
    private val adapter = ItemDelegateAdapter("DISCOVER")
    private var binding: SearchResultsBinding? = null
    private var page = 1
    /** The last page came back short: there is nothing more to load. */
    private var lastPageReached = false

    /** True until the list's first layout that shows rows; SearchLayoutManager clears it. */
    var awaitingFirstLayout = true

    var query: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchResultsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        awaitingFirstLayout = true
        binding.recyclerView.layoutManager = SearchLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.items.observe(viewLifecycleOwner) { event ->
            val models = event.getContentIfNotHandled() ?: return@observe
            // A flash sale gets the countdown row, any other item the basic row.
            val rows = models.map {
                if (it.type == ItemType.ITEM_EXTRA_1) {
                    CountdownItemDelegate(it.item, viewModel::changeFavorite)
                } else {
                    BasicItemDelegate(it.item, viewModel::changeFavorite)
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
            binding.errorText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            binding.errorText.setText(R.string.search_no_results)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.errors.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            binding.errorText.setText(R.string.search_error)
            binding.errorText.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        search()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Lists the first page of the items that match the current search text. */
    fun search() {
        query = viewModel.searchState.filter.searchText
        page = 1
        lastPageReached = false
        viewModel.loadItems(page)
    }

    fun reset() {
        query = ""
        page = 1
        adapter.setDelegates(emptyList())
        binding?.errorText?.visibility = View.GONE
    }

    companion object {
        /** Called once the first rows are laid out: from then on, reaching the last row loads the next page. */
        @JvmStatic
        fun onFirstLayoutCompleted(fragment: SearchFragment) {
            fragment.binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && !fragment.lastPageReached && !recyclerView.canScrollVertically(1) &&
                        fragment.viewModel.isLoading.value != true
                    ) {
                        fragment.viewModel.loadItems(fragment.page + 1)
                    }
                }
            })
        }
    }
}
