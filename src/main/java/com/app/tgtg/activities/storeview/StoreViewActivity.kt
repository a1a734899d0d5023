package com.app.tgtg.activities.storeview

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.actions2.StoreAddressView
import app.actions2.StoreItemsView
import app.core.ItemViewUtils
import base.BaseActivity
import com.app.tgtg.model.remote.item.StoreInformation
import databinding.StoreScreenBinding
import stores.StoreListViewModel

/**
 * The store screen: the store of the extra "storeId" (a StoreId) as the server has it, its cover,
 * logo, name and address (a tap opens it in a maps app), and its items, each opening the item
 * screen.
 */
class StoreViewActivity : BaseActivity() {

    lateinit var binding: StoreScreenBinding
    val viewModel: StoreListViewModel by viewModels()

    private lateinit var addressView: StoreAddressView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StoreScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ibBack.setOnClickListener { finish() }
        addressView = StoreAddressView(this)
        binding.addressContainer.addView(addressView)

        viewModel.store.observe(this) { store -> if (store != null) showStore(store) }
        // A store that can't be loaded is told, and the screen closes.
        viewModel.error.observe(this) { error ->
            if (error != null) {
                ItemViewUtils.showError(this, error)
                finish()
            }
        }
    }

    private fun showStore(store: StoreInformation) {
        ItemViewUtils.loadImage(store.coverImage.currentUrl, binding.coverImage)
        ItemViewUtils.loadLogo(store.logoPicture.currentUrl, binding.ivStoreLogo)
        binding.tvStoreName.text = store.storeName
        binding.tvBranch.text = store.branch
        binding.tvBranch.visibility = if (ItemViewUtils.isBlankText(store.branch)) View.GONE else View.VISIBLE
        addressView.bindStore(store)

        // The items list is a grid of as many rows as it has items (at most two), so a store
        // without items shows none.
        binding.itemsContainer.removeAllViews()
        if (store.items.isNotEmpty()) {
            val itemsView = StoreItemsView(this, ArrayList(store.items), null, null)
            binding.itemsContainer.addView(itemsView)
            itemsView.bindStore(store)
        }
    }
}
