package com.app.tgtg.activities.flashsales.list

import actions.ActionListener
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.discover3.DiscoverBucketAdapter
import app.discover3.DisplayType
import app.discover3.Event
import app.dispatch.ActionDispatcher
import app.navigation.Navigator
import base.BaseActivity
import com.adyen.checkout.ui.core.a_2
import com.app.tgtg.R
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.databinding.BrowseBucketBinding
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import flashsales.FlashSalesListViewModel

/**
 * The flash sales of a bucket (extra FILLER_TYPE; DISPLAY_TYPE and TITLE may be null): the
 * bucket's description over its flash-sale cards, one under another, each with its countdown or
 * sold out as discover's flash-sales row shows them. A card opens the flash-sale item screen
 * (app.dispatch.ActionDispatcher kind 0), a heart flips the favourite.
 */
class FlashSalesListActivity : BaseActivity() {

    lateinit var binding: BrowseBucketBinding
    val viewModel: Lazy<FlashSalesListViewModel> = viewModels()
    private val adapter = DiscoverBucketAdapter(DisplayType.VERTICAL)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowseBucketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupScreen()
        binding.backButton.setOnClickListener(a_2(this, 4))
        binding.titleText.text = intent.getStringExtra("TITLE") ?: getString(R.string.flash_sales_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.listener = object : ActionListener {
            override fun onItemsClicked(item: Any, events: List<Event>) {
                val flashSale = item as? FlashSalesItem ?: return
                when {
                    events.any { it.type == Event.Type.FAVORITE_ITEM } -> viewModel.value.changeFavorite(flashSale)
                    events.any { it.type == Event.Type.VIEW_DETAILS } ->
                        ActionDispatcher(this@FlashSalesListActivity, 0).onResult(flashSale)
                }
            }

            override fun onValue(value: Boolean) {}
        }
        viewModel.value.openItem.observe(this) { event ->
            val flashSale = event.getContentIfNotHandled() ?: return@observe
            Navigator.openItem(
                FlashSalesItemActivity::class.java.name,
                this,
                flashSale.information.itemId,
                null,
                "FLASH_SALES",
                screenName = intent.getStringExtra("DISPLAY_TYPE"),
            )
        }

        viewModel.value.bucket.observe(this) { bucket ->
            if (bucket == null) return@observe
            binding.statusText.setText(R.string.bucket_empty)
            binding.statusText.visibility = if (bucket.items.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.updateBucket(bucket)
            // The adapter's header binds the bucket's description, so it is attached once there is one.
            if (binding.recyclerView.adapter == null) binding.recyclerView.adapter = adapter
        }
        viewModel.value.failed.observe(this) { failed ->
            if (!failed) return@observe
            binding.statusText.setText(R.string.server_error)
            binding.statusText.visibility = View.VISIBLE
        }
    }
}
