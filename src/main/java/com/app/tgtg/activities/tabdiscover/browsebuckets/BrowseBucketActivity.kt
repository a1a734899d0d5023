package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.BaseApplication
import app.discover3.DiscoverItemAdapter
import app.discover3.DiscoverItemView
import app.navigation.Navigator
import base.BaseActivity
import browse.BrowseBucketState
import com.app.tgtg.R
import com.app.tgtg.databinding.BrowseBucketBinding
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import items.ItemScreenResolver
import kotlinx.coroutines.launch
import listener.ClickListener
import repository.ItemRepository

/**
 * A discover bucket's "see all": its title over all its items, in discover's item cards; a tap opens
 * the item's screen, a heart tap flips the favourite on the server. The bucket is the one Discover
 * parked in BrowseBucketState (extras DISPLAY_TYPE, TITLE) or, for the extra FILLER_TYPE (a link)
 * or a bucket that came without its items, the bucket of that filler type in the discover feed.
 */
class BrowseBucketActivity : BaseActivity() {

    lateinit var binding: BrowseBucketBinding
    private val adapter = DiscoverItemAdapter().apply { items = ArrayList() }
    private val itemRepository by lazy {
        (application as BaseApplication).appComponent.itemRepositoryProvider.get() as ItemRepository
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BrowseBucketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupScreen()
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.titleText.text = intent.getStringExtra("TITLE")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.clickListener = object : ClickListener {
            override fun onItemClick(item: Any?) {
                val basicItem = (item as DiscoverItemView).item as? BasicItem ?: return
                Navigator.openItem(
                    ItemScreenResolver.activityClassFor(basicItem),
                    this@BrowseBucketActivity,
                    basicItem.information.itemId,
                    null,
                    "BROWSE_BUCKET",
                    screenName = intent.getStringExtra("DISPLAY_TYPE"),
                )
            }
        }
        adapter.favoriteListener = object : ClickListener {
            override fun onItemClick(item: Any?) {
                val basicItem = item as? BasicItem ?: return
                lifecycleScope.launch {
                    itemRepository.changeFavorite(basicItem, null).onSuccess {
                        basicItem.changeFavorite(!basicItem.favorite)
                        adapter.notifyItemChanged(adapter.items.indexOf(basicItem))
                    }
                }
            }
        }

        val fillerType = intent.getStringExtra("FILLER_TYPE")
        val parked = if (fillerType == null) BrowseBucketState.bucket else null
        if (parked != null && !parked.items.isNullOrEmpty()) show(parked) else load(fillerType ?: parked?.fillerType)
    }

    /** Finds the bucket of the filler type in the discover feed. */
    private fun load(fillerType: String?) {
        lifecycleScope.launch {
            itemRepository.findDiscoverBucket(fillerType)
                .onSuccess { bucket -> if (bucket == null) showStatus(R.string.bucket_empty) else show(bucket) }
                .onFailure { showStatus(R.string.server_error) }
        }
    }

    private fun show(bucket: DiscoverBucket) {
        if (binding.titleText.text.isNullOrEmpty()) binding.titleText.text = bucket.bucketTitle ?: bucket.title
        binding.statusText.visibility = View.GONE
        adapter.updateItems(bucket.displayType.orEmpty(), bucket.items.orEmpty(), bucket.fillerType.orEmpty())
    }

    private fun showStatus(text: Int) {
        binding.statusText.setText(text)
        binding.statusText.visibility = View.VISIBLE
    }
}
