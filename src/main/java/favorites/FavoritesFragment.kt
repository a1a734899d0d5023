package favorites

import adapter.ItemDelegateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.browse.BaseTabFragment
import app.core.BrowseTab
import app.databinding.FavoritesBinding
import app.item.list.BasicItemDelegate
import app.item.list.CountdownItemDelegate
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.favorites.FavoritesLayoutManager
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/**
 * The Favorites tab: the user's favourite items from the favourites bucket, a page at a time, in
 * the item list's rows. A heart tap takes the item out of the favourites.
 */
class FavoritesFragment : BaseTabFragment() {

    override val tab = BrowseTab.FAVORITES

    private val viewModel: FavoritesViewModel by viewModels()
    private val adapter = ItemDelegateAdapter("FAVORITES")
    private var binding: FavoritesBinding? = null
    private var page = 1

    /** True until the list's first layout that shows rows; FavoritesLayoutManager clears it. */
    var awaitingFirstLayout = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FavoritesBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        awaitingFirstLayout = true
        binding.recyclerView.layoutManager = FavoritesLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel.favorites.observe(viewLifecycleOwner) { items ->
            // A flash sale gets the countdown row, any other item the basic row.
            adapter.setDelegates(items.map {
                if (it is FlashSalesItem) {
                    CountdownItemDelegate(it, viewModel::changeFavorite)
                } else {
                    BasicItemDelegate(it, viewModel::changeFavorite)
                }
            })
            binding.emptyState.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            binding.errorText.visibility = View.GONE
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.errors.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            page = maxOf(1, viewModel.favorites.value.orEmpty().size / FavoritesViewModel.PAGE_SIZE)
            binding.errorText.setText(R.string.favorites_error)
            binding.errorText.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Favourites change on other screens, so the tab shows them afresh each time it comes back.
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Loads the favourites again from their first page. */
    fun reload() {
        page = 1
        viewModel.loadFavorites(page)
    }

    companion object {
        /** Called once the first rows are laid out: from then on, reaching the last row loads the next page. */
        @JvmStatic
        fun onFirstLayoutCompleted(fragment: FavoritesFragment) {
            fragment.binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val full = fragment.viewModel.favorites.value.orEmpty().size >= fragment.page * FavoritesViewModel.PAGE_SIZE
                    if (dy > 0 && full && !recyclerView.canScrollVertically(1) && fragment.viewModel.isLoading.value != true) {
                        fragment.page++
                        fragment.viewModel.loadFavorites(fragment.page)
                    }
                }
            })
        }
    }
}
