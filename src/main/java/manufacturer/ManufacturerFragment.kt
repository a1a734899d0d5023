package manufacturer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.api.ApiService
import app.core.BrowseTab
import app.databinding.ManufacturerBinding
import app.di.BaseApplication
import app.item.holder.ItemChangeHandler
import app.item.holder.MenuAdapter
import app.item.holder.MenuItemWrapper
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerLayoutManager
import com.app.tgtg.activities.main.fragments.manufacturers.adapteritems.manufacturerItem
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import discover.DiscoverFragment
import kotlinx.coroutines.launch
import nps.NpsFeedbackHandler

/**
 * The manufacturer tab: the menu of products sent by post (api/manufactureritem/v2/) in
 * MenuAdapter's rows. A tapped item opens its page; the story card hides the menu while the about
 * page is in front. Its rows' taps come as a DiscoverFragment's (the highlighted rows are
 * Discover's cards).
 */
class ManufacturerFragment : DiscoverFragment(), ItemChangeHandler {

    override val tab = BrowseTab.MANUFACTURER

    override val views = mutableMapOf<View, BaseItemMnuV2>()
    private var menuBinding: ManufacturerBinding? = null

    /** True until the menu's first layout that shows rows; ManufacturerLayoutManager clears it. */
    var awaitingFirstLayout = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ManufacturerBinding.inflate(inflater, container, false)
        menuBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = menuBinding!!
        awaitingFirstLayout = true
        binding.recyclerView.layoutManager = ManufacturerLayoutManager(this)
        binding.loading.visibility = View.VISIBLE
        val api = (requireActivity().application as BaseApplication).appComponent.apiServiceProvider.get() as ApiService
        viewLifecycleOwner.lifecycleScope.launch {
            api.getManufacturerItems(ManufacturerItemsV2Request())
                .onSuccess { menu ->
                    val adapter = MenuAdapter(this@ManufacturerFragment, ArrayList(menu.elements.map(::MenuItemWrapper)), menu.highlightEnabled, menu.ctaMode)
                    // The rating row's scale, 0 to 10; the rating picked stays raised.
                    adapter.npsRatings = (0..10).toMutableList()
                    adapter.npsFeedbackHandler = NpsFeedbackHandler { adapter.npsRating = it }
                    binding.recyclerView.adapter = adapter
                    if (menu.elements.isEmpty()) binding.loading.visibility = View.GONE
                }
                .onFailure {
                    binding.loading.visibility = View.GONE
                    binding.errorText.setText(R.string.manufacturer_error)
                    binding.errorText.visibility = View.VISIBLE
                }
        }
    }

    override fun onResume() {
        super.onResume()
        showMenu(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        menuBinding = null
    }

    /** Shows the menu, or hides it (while the about page opened from the story card is in front). */
    fun showMenu(show: Boolean) {
        menuBinding?.recyclerView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /** The menu's first rows are laid out: the loading indicator goes. */
    fun onFirstLayoutCompleted() {
        menuBinding?.loading?.visibility = View.GONE
    }

    override fun onItemClicked(item: BaseItemMnuV2) {
        onItemClick(manufacturerItem(item))
    }
}
