/*
 * Shows a bottom-sheet preview of one store, whose view model fetches the store once the view is
 * created and publishes it through storeInfo. Each storeInfo emission fills the header (logo,
 * name, branch, distance), rebuilds the adapter rows and then opens the sheet half expanded. An
 * error emission shows a message and closes the sheet. The binding exists only between
 * onCreateView and onDestroyView, so every use of it must stay inside that window.
 */
package app.discover.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsScreen
import app.core.ItemViewUtils
import pricing.PriceFormatter
import databinding.PhoneExplanationBinding
import app.navigation.Navigator
import com.app.tgtg.R
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch

class StorePreviewFragment : BaseSheetFragment() {

    private val viewModel: StorePreviewViewModel by viewModels()
    private var binding: PhoneExplanationBinding? = null

    private lateinit var adapter: StorePreviewItemListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhoneExplanationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding a destroyed view hierarchy
        // while it stays in the back stack.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val behavior = if (dialog != null && sheet != null) {
            BottomSheetBehavior.from(sheet)
        } else null
        // A peek height of 0 keeps the sheet out of view until store data arrives, when the
        // storeInfo observer raises it.
        behavior?.peekHeight = 0

        val context = requireActivity()

        // A new adapter is built on every view creation, so its rows come only from storeInfo
        // emissions observed on this view.
        adapter = StorePreviewItemListAdapter(context,viewModel.openedFrom)

        with(binding!!) {
            PriceFormatter.setOnClick(imClose) { dismiss() }
            PriceFormatter.setOnClick(storePreviewAbout) {
                // Does nothing while storeInfo is still null, that is before the fetch has
                // delivered.
                viewModel.storeInfo.value?.let {
                    Navigator.openStoreDetails(
                        requireActivity(),
                        storeInformation = it,
                        displayType = viewModel.displayType,
                        fillerType = viewModel.fillerType
                    )
                }
            }
            rvItems.adapter = adapter
            rvItems.layoutManager = LinearLayoutManager(activity)
        }


        viewModel.storeInfo.observe(viewLifecycleOwner) {
            it?.also{
                val url = it.logoPicture.currentUrl
                ItemViewUtils.clear(binding!!.ivStoreLogo)
                ItemViewUtils.loadImage(url,binding!!.ivStoreLogo)

                if (ItemViewUtils.isBlankText(it.storeName)) {
                    binding!!.tvStoreName.visibility = View.GONE
                } else {
                    binding!!.tvStoreName.text = it.storeName
                    binding!!.tvStoreName.visibility = View.VISIBLE
                }
                if (ItemViewUtils.isBlankText(it.branch)) {
                    binding!!.tvBranch.visibility = View.GONE
                } else {
                    binding!!.tvBranch.text = it.branch
                    binding!!.tvBranch.visibility = View.VISIBLE
                }

                binding!!.tvDistance.text = PriceFormatter.formatDistance(it.distance)

                val list = it.items as ArrayList<BasicItem>
                // Clearing first makes a later emission replace the rows instead of appending to
                // them.
                adapter.items.clear()

                // פריט מבצע בראש
                val rows = mutableListOf<StorePreviewItemWrapper>()

                val nonFlash = list.filter { item -> item !is FlashSalesItem }.toMutableList()
                val flash = list.mapNotNull { item -> item as? FlashSalesItem }.toMutableList()

                // Flash items that are AVAILABLE or FEW_LEFT are grouped into a single
                // FlashSalesRow. Flash items in other states get no row, and an empty result
                // becomes null so no flash row is added.
                val activeWrap =
                    flash.filter { item ->
                        item.itemState == ItemState.AVAILABLE
                                || item.itemState == ItemState.FEW_LEFT
                    }
                        .takeIf { PriceFormatter.isNotEmpty(it) }

                activeWrap?.let { rows.add(FlashSalesRow(it)) }
                nonFlash.forEach { rows.add(MagicBagRow(it)) }


                // With non-flash items, sold-out rows are moved to the end. With flash items
                // alone, the rows are added as they are.
                if (PriceFormatter.isNotEmpty(nonFlash)) {
                    // Example: one available flash item plus non-flash items A and B, with B sold
                    // out. The rows start as Flash, A, B; removing B leaves Flash, A;
                    // selectedIndex becomes 2; and the adapter ends with Flash, A, B.
                    val soldOuts = mutableListOf<StorePreviewItemWrapper>()
                    for (i in nonFlash.indices){
                        if (ItemViewUtils.isSoldOut(nonFlash[i]) )
                            soldOuts.add(MagicBagRow(nonFlash[i]))
                    }
                    // removeAll matches by equals, so a sold-out row is dropped only if a new
                    // MagicBagRow equals the one built for the same item above.
                    rows.removeAll(soldOuts)
                    adapter.items.addAll(rows)

                    if (PriceFormatter.isNotEmpty(soldOuts)) {
                        // Holds the number of rows placed before the sold-out rows, which is the
                        // adapter index of the first sold-out row.
                        adapter.selectedIndex = rows.size
                        adapter.items.addAll(soldOuts)
                    }
                } else {
                    adapter.items.addAll(rows)
                }
                adapter.notifyDataSetChanged()

                val behavior = dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                    BottomSheetBehavior.from(sheet)
                }
                if (behavior != null) {
                    // MATCH_PARENT equals -1, the value BottomSheetBehavior treats as an automatic
                    // peek height.
                    behavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    binding!!.sheet.requestLayout()
                    // Half expansion shows the sheet at 70% of its parent's height.
                    behavior.halfExpandedRatio = 0.7f
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
            }

        }

        viewModel.error.observe(viewLifecycleOwner){
            ItemViewUtils.showError(requireContext(),it!!)
            // Any error closes the preview, so the sheet offers no retry.
            dismiss()
        }
        // Runs in the view model's scope, so the fetch is not cancelled when only the view is
        // destroyed. Its result reaches the view through the storeInfo and error observers.
        viewModel.viewModelScope.launch { viewModel.fetchStoreLocation() }
        viewModel.eventTrackingManager.trackScreen(AnalyticsScreen.SCREEN_STORE_PREVIEW)

    }

    companion object {
        const val TAG = "StorePreviewFragment"

        /**
         * The preview of a store, to show with show(fragmentManager, TAG); its view model reads the
         * arguments under these keys.
         */
        fun newInstance(
            storeId: StoreId,
            displayType: String? = null,
            fillerType: String? = null,
            openedFrom: String? = null
        ): StorePreviewFragment = StorePreviewFragment().apply {
            // Null optional values are still stored under their keys, so the view model always
            // finds all four keys.
            arguments = bundleOf(
                "storeId" to storeId,
                "displayType" to displayType,
                "fillerType" to fillerType,
                "openedFrom" to openedFrom
            )
        }
    }
}
