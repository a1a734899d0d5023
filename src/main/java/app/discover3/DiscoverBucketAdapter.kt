/*
 * Renders one discover bucket as a header row followed by its flash-sale items, laid out either as
 * a horizontal strip or a vertical list. updateBucket stores the bucket, keeps only its
 * FlashSalesItem entries and diffs them against the current list. Binding then reads items one row
 * lower, because the header takes position 0. Item rows get their sold-out state and countdown
 * from FlashSalesViewHolder.updateState, and onViewRecycled cancels that countdown. Clicks on
 * items, favorite icons and the header button all reach listener as lists of Event.
 */
package app.discover3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import actions.ActionListener
import app.core.DateFormatUtils
import app.core.ItemViewUtils
import bindings.ButtonBinding
import bindings.DiscoverBinding
import bindings.StoreLoginBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import pricing.PriceFormatter
import recycler.BucketListUpdateCallback
import tracking.EventTrackingManager as Tracker

class DiscoverBucketAdapter(val displayType: DisplayType) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives click events from item cards, favorite icons and the header button; while it is
     * null, those clicks do nothing.
     */
    var listener: ActionListener? = null
    val items = ArrayList<FlashSalesItem>()
    /**
     * Read when the header binds, so updateBucket must run before the adapter is bound;
     * getItemCount is at least 1 even when there are no items.
     */
    lateinit var bucket: DiscoverBucket
    lateinit var fillerType: String
    var tracker: Tracker? = null
    var onClick: (() -> Unit)? = null

    fun updateBucket(newBucket: DiscoverBucket) {
        this.bucket = newBucket
        this.fillerType = newBucket.fillerType.orEmpty()

        // A null items list counts as empty, and any entry that is not a FlashSalesItem is
        // dropped.
        val newList = ArrayList(newBucket.items?.filterIsInstance<FlashSalesItem>() ?: emptyList())

        // The diff must be computed before items is cleared, because the callback is given this
        // same items list, not a copy. Its positions index items, which sit one below the adapter
        // positions because of the header.
        val diffResult = DiffUtil.calculateDiff(FlashSalesDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(BucketListUpdateCallback(this))
    }

    override fun getItemCount(): Int = items.size + 1 // One extra row for the header at position 0


    override fun getItemViewType(position: Int): Int {
        // Layout resource ids serve as view types, and the header layout depends on displayType: a
        // button for HORIZONTAL, a description for VERTICAL.
        return if (position == 0) { // Header row
            when (displayType) {
                DisplayType.HORIZONTAL -> R.layout.discover_description_button
                DisplayType.VERTICAL -> R.layout.discover_bucket_description
            }
        } else R.layout.discover_bucket_item
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.discover_bucket_description -> {
                val binding = StoreLoginBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DescriptionViewHolder(binding)
            }

            R.layout.discover_description_button -> {
                val binding = ButtonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ButtonViewHolder(this, binding)
            }

            R.layout.discover_bucket_item -> {
                val binding = DiscoverBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                FlashSalesViewHolder(this, binding)
            }

            else -> {
                throw Exception("There is no match for viewType -> " + viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is FlashSalesViewHolder) {
            // Adapter position 1 maps to items[0], since the header holds position 0.
            val item: FlashSalesItem = items[position - 1]

            val endTime = item.pickupInterval.intervalEnd
            val endMillis = endTime?.let { DateFormatUtils.parse(it) }
            val now = System.currentTimeMillis()

            // An item counts as sold out when it has no end time, has less than one second left or
            // has no stock. Example: an end 500 ms away, or itemsAvailable 0, makes the row sold
            // out even when the other checks pass.
            val isSoldOut = endMillis == null ||
                    endMillis - now < 1000 ||
                    item.itemsAvailable < 1

            // Null only when there is no end time, and such an item is already sold out, so
            // updateState starts a countdown only when at least 1000 ms remain.
            val remainingTime: Long? = endMillis?.let {
                it - now
            }

            val vHolder = holder
            val adapter = vHolder.adapter
            FlashSalesViewHolder.updateState(vHolder, adapter, item, isSoldOut, remainingTime)

            val binding = vHolder.binding
            // Styles and card width are set again on every bind because holders are reused:
            // HORIZONTAL uses a fixed 182 dp card with its own text appearances, and VERTICAL
            // fills the parent's width.
            when (adapter.displayType) {
                DisplayType.HORIZONTAL -> {
                    binding.space.visibility = View.VISIBLE
                    binding.card.layoutParams.width = ItemViewUtils.dpToPx(182)
                    TextViewCompat.setTextAppearance(binding.collectWithinTitle, R.style.TextAppearance_B6_S)
                    TextViewCompat.setTextAppearance(binding.collectTimer, R.style.TextAppearance_B6_M)
                    TextViewCompat.setTextAppearance(binding.outOfTime, R.style.TextAppearance_B6_M)
                    TextViewCompat.setTextAppearance(binding.name, R.style.TextAppearance_HeadingM)
                    TextViewCompat.setTextAppearance(binding.price, R.style.TextAppearance_BodyL)
                }

                DisplayType.VERTICAL -> {
                    binding.space.visibility = View.GONE
                    binding.card.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    TextViewCompat.setTextAppearance(binding.collectWithinTitle, R.style.TextAppearance_B5_M)
                    TextViewCompat.setTextAppearance(binding.collectTimer, R.style.TextAppearance_B5_M)
                    TextViewCompat.setTextAppearance(binding.outOfTime, R.style.TextAppearance_B5_M)
                    TextViewCompat.setTextAppearance(binding.name, R.style.TextAppearance_BodyLRegular)
                    TextViewCompat.setTextAppearance(binding.price, R.style.TextAppearance_S_S)
                }
            }

            // Clearing the image to transparent stops a reused holder from showing the previous
            // item's picture; the store logo below follows the same rule.
            if (ItemViewUtils.isEmptyUrl(item.information.coverPicture.currentUrl)) {
                binding.storeCoverImage.setImageResource(android.R.color.transparent)
            } else {
                ItemViewUtils.loadImage(
                    item.information.coverPicture.currentUrl,
                    binding.storeCoverImage
                )
            }

            if (ItemViewUtils.isEmptyUrl(item.store.logoPicture.currentUrl)) {
                binding.imageBinding.ivStoreLogo.setImageResource(android.R.color.transparent)
            } else {
                ItemViewUtils.loadLogo(
                    item.store.logoPicture.currentUrl,
                    binding.imageBinding.ivStoreLogo
                )
            }

            binding.storeName.text = item.store.storeNameAndBranch
            binding.name.text = item.information.name
            binding.distance.text = PriceFormatter.formatDistance(item.distance)
            binding.price.text =
                PriceFormatter.formatPrice(item.information.displayPrice, 1)

            // A tap only sends a FAVORITE_ITEM event with the item and store ids; the icon changes
            // later, when onFavoriteChangedListener below is called.
            binding.favIcon.let {
                it.setFavorite(item.favorite, false, false)
                PriceFormatter.setClickListener(it) {
                    adapter.listener?.onItemsClicked(
                        item, listOf(
                            Event(Event.Type.FAVORITE_ITEM, item.information.itemId, item.store.storeId)
                        )
                    )
                }
            }

            // Replaced on every bind; a change is shown only while the holder still shows this item
            // (by id: a refreshed bucket keeps unchanged rows bound to their older objects).
            item.onFavoriteChangedListener = favoritesChange@{
                // An unbound holder reports bindingAdapterPosition -1, which gives index -2, and
                // the header gives -1; getOrNull returns null for both, so the change is ignored.
                if (items.getOrNull(vHolder.bindingAdapterPosition - 1)?.information?.itemId != item.information.itemId) return@favoritesChange
                binding.favIcon.setFavorite(it, false, true)
            }

        }

        if (holder is DescriptionViewHolder) {
            val description = this.bucket.description
            holder.apply {
                binding.description.text = description
            }
        }

        if (holder is ButtonViewHolder) {
            val adapter = holder.adapter
            // The header button sends the whole bucket along with a FILTER_REMOVE event.
            PriceFormatter.setClickListener(holder.binding.invisibleButton) {
                adapter.listener?.onItemsClicked(
                    adapter.bucket,
                    listOf(Event(type = Event.Type.FILTER_REMOVE))
                )
            }
        }
    }

    /**
     * Stops a running countdown so it cannot keep writing into a holder that is about to be
     * rebound to another item; the next bind may start a new one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is FlashSalesViewHolder) {
            holder.timerJob?.let {
                if (it.isActive) {
                    it.cancel(null)
                    holder.timerJob = null
                }
            }
        }
        super.onViewRecycled(holder)
    }

    companion object {
        /** Binds the header row (position 0) again, from the bucket as it is now. */
        @JvmStatic
        fun update(adapter: DiscoverBucketAdapter) = adapter.notifyItemChanged(0)
    }
}
