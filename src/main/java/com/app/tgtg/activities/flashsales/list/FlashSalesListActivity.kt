package com.app.tgtg.activities.flashsales.list

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.ActionDispatcher
import app.navigation.Navigator
import base.BaseActivity
import com.adyen.checkout.ui.core.a_2
import com.app.tgtg.R
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.databinding.BrowseBucketBinding
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import flashsales.FlashSalesListViewModel
import itemcard.ItemChangedCallback
import items.FlashSalesAdapter
import listitems.TrackEventListener

/**
 * The flash sales of a bucket (extra FILLER_TYPE; DISPLAY_TYPE and TITLE may be null): its
 * flash-sale cards (items.FlashSalesAdapter), one under another, each counting down or sold out.
 * A card opens the flash-sale item screen, a heart flips the favourite. An item handed to the
 * adapter's listener opens the same screen (app.dispatch.ActionDispatcher kind 0).
 */
class FlashSalesListActivity : BaseActivity() {

    lateinit var binding: BrowseBucketBinding
    val viewModel: Lazy<FlashSalesListViewModel> = viewModels()
    private val cards = ArrayList<TrackEventListener>()
    private val adapter = FlashSalesAdapter(object : ItemChangedCallback {
        override fun onFavoriteButtonClicked(item: Item, favorite: Boolean) = viewModel.value.changeFavorite(item)

        override fun onItemSelected(item: Item) = Navigator.openItem(
            ItemViewActivity::class.java.name, this@FlashSalesListActivity, item.information.itemId, null, "FLASH_SALES",
        )

        // The card's heart has flipped the flag already; it is set back here because
        // changeFavorite sends !item.favorite and flips the item once the server accepts.
        override fun onFavoriteClicked(item: BasicItem) {
            item.favorite = !item.favorite
            viewModel.value.changeFavorite(item)
        }
    }, cards)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowseBucketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupScreen()
        binding.backButton.setOnClickListener(a_2(this, 4))
        binding.titleText.text = intent.getStringExtra("TITLE") ?: getString(R.string.flash_sales_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.listener = ActionDispatcher(this, 0)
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
            cards.clear()
            bucket.items.orEmpty().mapTo(cards) { TrackEventListener(it) }
            adapter.notifyDataSetChanged()
        }
        viewModel.value.failed.observe(this) { failed ->
            if (!failed) return@observe
            binding.statusText.setText(R.string.server_error)
            binding.statusText.visibility = View.VISIBLE
        }
    }
}
