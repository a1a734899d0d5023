/*
 * Builds and binds the rows of a vertical discover feed from a list of DiscoverRow objects, using
 * each row's layoutFile as its view type. onCreateViewHolder picks a DiscoverRowView subclass for
 * that type, inflates its binding and wires the adapter's stored consumers and callbacks into it.
 * Any view type it does not list gets the generic bucket row with a horizontal item list.
 * onBindViewHolder hands the row at each position to its view. removeRow takes rows out of the
 * list, and onCardClicked reports a card tap with the row's position in the feed.
 */
package app.discover.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding.BucketBinding
import app.databinding.CardTitleBinding
import app.databinding.CloseCardBinding
import app.databinding.DismissibleCardBinding
import app.databinding.FooterBinding
import app.databinding.InfoCardBinding
import app.databinding.ItemRowBinding
import app.databinding.NoticeCardBinding
import app.databinding.PromoCardBinding
import app.databinding.StaticCardBinding
import app.discover3.DiscoverItemAdapter
import app.discover3.StoreInfoAdapter
import app.scroll.ItemScrollListener
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.google.android.material.card.MaterialCardView

class DiscoverAdapter : RecyclerView.Adapter<DiscoverRowViewHolder>() {

    /**
     * Backing list for the feed, read directly by getItemCount and getItemViewType. Any change
     * made to it from outside must be followed by the matching notify call before the next layout,
     * or RecyclerView can work from stale positions.
     */
    val items = ArrayList<DiscoverRow>()
    /**
     * One pool is handed to the nested horizontal lists of both store rows and generic bucket
     * rows, so child views can be reused from one row to another instead of each row inflating its
     * own.
     */
    val viewPool = RecyclerView.RecycledViewPool()
    private var onRefreshRequested: (() -> Unit)? = null
    private var defaultConsumer: (Any?) -> Unit = {}
    /**
     * The consumer fields are read only in onCreateViewHolder, where each non-null one is wrapped
     * and handed to the new view. When a field is null, the view receives null.
     */
    private var nestedItemConsumer: ((item: DiscoverTap, trackingName: Any?) -> Unit)? = null
    private var genericItemConsumer: ((item: DiscoverTap, trackingName: Any?) -> Unit)? = null
    private var flashSalesConsumer: ((itemVM: DiscoverTap, buttonVM: Any?) -> Unit)? = null
    private var bucketClickConsumer: ((item: DiscoverTap) -> Unit)? = null
    private var favoriteClickConsumer: ((item: Any?) -> Unit)? = null
    private var favoriteAdapterConsumer: ((item: Any?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * The row's layoutFile doubles as its view type. The branches in onCreateViewHolder must match
     * the values rows return here, and an unmatched value falls to the generic bucket row.
     */
    override fun getItemViewType(pos: Int): Int = items[pos].layoutFile

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverRowViewHolder {
        // The view type is the layout resource of the row
        val view: DiscoverRowView = when (viewType) {
            2131558575 -> {
                DiscoverHeaderView(parent.context)
            }

            2131558579 -> {
                DiscoverSelfRemovingView(parent.context).apply {
                    setSelfRemovalRunnable(SelfRemover(0, this, this@DiscoverAdapter))
                }
            }

            2131558581 -> {
                val context = parent.context
                CloseClickListener(context, 1).apply {
                    actionConsumer = {}
                    // Inflated with attachToRoot false and then added by hand, so the root gets
                    // layout params generated by this view and becomes its child.
                    val root = LayoutInflater.from(context).inflate(2131558581, this, false)
                    addView(root)
                    val layout = root as ConstraintLayout
                    // Each required child is looked up by id. A missing one throws
                    // NullPointerException with the resource name, so the layout and these ids
                    // must change together.
                    val recyclerView = ViewBindings.findChildViewById(root, 2131362798) as RecyclerView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(2131362798)
                        )
                    val title = ViewBindings.findChildViewById(root, 2131363938) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(2131363938)
                        )
                    binding = CloseCardBinding(layout, recyclerView, title)
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the feed's
                    // width and takes the height its content needs. The other card branches below
                    // use the same params.
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                    // Card clicks go to an AdapterCallback holding this adapter with code 1. The
                    // same class is built with 0 for setNotifyCardDismissed and 2 for
                    // setBucketImpressionListener further down.
                    setOnCardClicked(AdapterCallback(this@DiscoverAdapter, 1))
                }
            }

            2131558582 -> {
                DiscoverInfoCardView(parent.context).apply {
                    val inflater = LayoutInflater.from(this.context)
                    // With attachToRoot true, DataBindingUtil.inflate adds the layout to this view
                    // and returns its binding. The cast throws if the layout's generated binding
                    // class is a different type.
                    binding = DataBindingUtil.inflate(inflater, 2131558582, this, true, null) as InfoCardBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            2131558583 -> {
                val context = parent.context
                DiscoverBucketView(context).apply {
                    val inflater = LayoutInflater.from(context)
                    binding = DataBindingUtil.inflate(inflater, 2131558583, this, true, null) as BucketBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            2131558584 -> {
                val context = parent.context
                ItemRefreshCoroutine(context, 2).apply {
                    val root = LayoutInflater.from(context).inflate(2131558584, this, false)
                    addView(root)
                    val titleContainer = ViewBindings.findChildViewById<View>(root, 2131362458)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(2131362458)
                        )
                    // The animation and the title text are looked up inside the title container,
                    // not the root, so the layout must keep them as its descendants.
                    val animation = ViewBindings.findChildViewById(titleContainer, 2131362456) as LottieAnimationView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + titleContainer.resources.getResourceName(2131362456)
                        )
                    // Throws ClassCastException if the title container is not a ConstraintLayout
                    // in the layout.
                    val titleLayout = titleContainer as ConstraintLayout
                    val titleText = ViewBindings.findChildViewById(titleContainer, 2131363827) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + titleContainer.resources.getResourceName(2131363827)
                        )
                    val cardTitle = CardTitleBinding(titleLayout, animation, titleLayout, titleText, 3)
                    val image = ViewBindings.findChildViewById(root, 2131362841) as AppCompatImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(2131362841)
                        )
                    val firstText = ViewBindings.findChildViewById(root, 2131363826) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(2131363826)
                        )
                    val secondText = ViewBindings.findChildViewById(root, 2131363828) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + root.resources.getResourceName(2131363828)
                        )
                    // The root of this layout must be a MaterialCardView, or the cast throws.
                    binding = DismissibleCardBinding(root as MaterialCardView, cardTitle, image, firstText, secondText)
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                    setNotifyCardDismissed(AdapterCallback(this@DiscoverAdapter, 0))
                }
            }

            2131558589 -> {
                DiscoverFlashSalesView(parent.context).apply {
                    // The adapter's lambdas are wrapped only when they are set. Flash sales use
                    // code 1 with ItemConsumerAdapter, the same wrapper that store rows use with 0
                    // and bucket rows use with 2.
                    setFlashSalesConsumer(this@DiscoverAdapter.flashSalesConsumer?.let { ItemConsumerAdapter(it, 1) })
                    setFavoriteClickConsumer(this@DiscoverAdapter.favoriteClickConsumer?.let { ConsumerAdapter(0, it) })
                }
            }

            2131558591 -> {
                val context = parent.context
                DiscoverStaticCardView(context).apply {
                    val inflater = LayoutInflater.from(context)
                    DataBindingUtil.inflate(inflater, 2131558591, this, true, null) as StaticCardBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            2131558594 -> {
                DiscoverPlaceholderView(parent.context)
            }

            2131558595 -> {
                DiscoverPromoCardView(parent.context).apply {
                    val inflater = LayoutInflater.from(this.context)
                    binding = DataBindingUtil.inflate(inflater, 2131558595, this, true, null) as PromoCardBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            2131558596 -> {
                RatingCallback(parent.context).apply {
                    setSelfRemovalRunnable(SelfRemover(1, this, this@DiscoverAdapter))
                }
            }

            2131558600 -> {
                val context = parent.context
                DiscoverNoticeCardView(context, 4).apply {
                    val inflater = LayoutInflater.from(context)
                    binding = DataBindingUtil.inflate(inflater, 2131558600, this, true, null) as NoticeCardBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            2131558602 -> {
                DiscoverStoreRowView(parent.context).apply {
                    val inflater = LayoutInflater.from(this.context)
                    // Inflates the same row layout as the default branch, so both row types get an
                    // ItemRowBinding with a nested recyclerView.
                    binding = DataBindingUtil.inflate(inflater, 2131558577, this, true, null) as ItemRowBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                    this.context
                    val manager = LinearLayoutManager(this.context)
                    // Orientation 0 is HORIZONTAL, so the store cards scroll sideways inside the
                    // vertical feed.
                    manager.setOrientation(0)
                    binding.recyclerView.layoutManager = manager
                    val rowAdapter = StoreInfoAdapter()
                    // The same StoreInfoAdapter instance is kept on the view as storeAdapter and
                    // is also set as the nested list's adapter.
                    storeAdapter = rowAdapter
                    rowAdapter.clickListener = com.adyen.threeds2.internal.l_2(5, this, rowAdapter)
                    binding.recyclerView.adapter = rowAdapter
                    // Shares the adapter-wide pool with the other nested lists.
                    setViewPool(this@DiscoverAdapter.viewPool)
                    // Captured now. Calling setNestedItemConsumer after this row was created does
                    // not reach it.
                    setItemConsumer(this@DiscoverAdapter.nestedItemConsumer?.let { ItemConsumerAdapter(it, 0) })
                }
            }

            2131558841 -> {
                val context = parent.context
                DiscoverFooterView(context).apply {
                    val inflater = LayoutInflater.from(context)
                    DataBindingUtil.inflate(inflater, 2131558841, this, true, null) as FooterBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }

            else -> {
                // Every view type not listed above lands here: a bucket row whose items scroll
                // horizontally.
                TrackEventListener(parent.context, 0).apply {
                    val inflater = LayoutInflater.from(this.context)
                    binding = DataBindingUtil.inflate(inflater, 2131558577, this, true, null) as ItemRowBinding
                    layoutParams = RecyclerView.LayoutParams(-1, -2)
                    val bucketItemAdapter = DiscoverItemAdapter()
                    // Starts the nested adapter with an empty list, so it holds a list before the
                    // first row is bound.
                    bucketItemAdapter.items = ArrayList()
                    itemAdapter = bucketItemAdapter
                    // Item taps and favorite taps both go back to this row view through
                    // BucketViewCallback, with code 0 for taps and 1 for favorites.
                    bucketItemAdapter.clickListener = BucketViewCallback(this, 0)
                    bucketItemAdapter.favoriteListener = BucketViewCallback(this, 1)
                    this.context
                    val manager = LinearLayoutManager(this.context)
                    // The manager is stored on the row view as layoutManager and that same
                    // instance is then set on the nested list.
                    layoutManager = manager
                    manager.setOrientation(0)
                    binding.recyclerView.layoutManager = layoutManager
                    binding.recyclerView.adapter = bucketItemAdapter
                    binding.recyclerView.addOnItemTouchListener(androidx.recyclerview.widget.B_2(this, 6))
                    binding.recyclerView.addOnScrollListener(ItemScrollListener(this, 2))
                    // Bucket impressions are reported to this adapter through AdapterCallback with
                    // code 2.
                    setBucketImpressionListener(AdapterCallback(this@DiscoverAdapter, 2))
                    setViewPool(this@DiscoverAdapter.viewPool)
                    // All three consumers are wrapped from the adapter fields as they stand at
                    // creation time. Any that are still null reach the view as null.
                    setItemConsumer(this@DiscoverAdapter.genericItemConsumer?.let { ItemConsumerAdapter(it, 2) })
                    setFavoriteClickConsumer(this@DiscoverAdapter.favoriteClickConsumer?.let { ConsumerAdapter(0, it) })
                    setFavoriteAdapterConsumer(this@DiscoverAdapter.favoriteAdapterConsumer?.let { ConsumerAdapter(0, it) })
                }
            }
        }
        return DiscoverRowViewHolder(view)
    }

    override fun onBindViewHolder(holder: DiscoverRowViewHolder, position: Int) {
        val row = items[position]
        (holder.rowView as? TrackEventListener)?.setVerticalPosition(position)
        // After binding, a DiscoverBucket whose displayType is RECOMMENDATIONS marks its holder
        // non-recyclable, so RecyclerView won't reuse that view for another position. Any other
        // row leaves the flag unchanged.
        holder.rowView.setDiscoverRow(row)
        (row as? DiscoverBucket)?.takeIf { it.displayType == BUCKET_TYPE_RECOMMENDATIONS }
            ?.let { holder.setIsRecyclable(false) }
    }

    /**
     * Call the consumer setters before the feed creates its views. Views that already exist keep
     * whatever consumer was set when they were made.
     */
    fun setFlashSalesConsumer(flashSalesConsumer: ((itemVM: DiscoverTap, buttonVM: Any?) -> Unit)?) {
        this.flashSalesConsumer = flashSalesConsumer
    }

    fun setOnRefreshRequested(onRefreshRequested: () -> Unit) {
        this.onRefreshRequested = onRefreshRequested
    }

    fun setDefaultConsumer(defaultConsumer: (item: Any?) -> Unit) {
        this.defaultConsumer = defaultConsumer
    }

    /**
     * Unlike the other consumers, this one is read at click time in onCardClicked, so setting it
     * takes effect at once.
     */
    fun setBucketClickConsumer(bucketClickConsumer: ((item: DiscoverTap) -> Unit)?) {
        this.bucketClickConsumer = bucketClickConsumer
    }

    fun setNestedItemConsumer(nestedItemConsumer: ((item: DiscoverTap, trackingName: Any?) -> Unit)?) {
        this.nestedItemConsumer = nestedItemConsumer
    }

    fun setGenericItemConsumer(genericItemConsumer: ((item: DiscoverTap, trackingName: Any?) -> Unit)?) {
        this.genericItemConsumer = genericItemConsumer
    }

    fun setFavoriteClickConsumer(favoriteClickConsumer: ((item: Any?) -> Unit)?) {
        this.favoriteClickConsumer = favoriteClickConsumer
    }

    fun setFavoriteAdapterConsumer(favoriteAdapterConsumer: ((item: Any?) -> Unit)?) {
        this.favoriteAdapterConsumer = favoriteAdapterConsumer
    }

    // Position of the first row of exactly the same class, or -1
    fun indexOfType(row: DiscoverRow): Int = items.indexOfFirst { it.javaClass == row.javaClass }

    /** Takes a dismissed or self-removed row out of the feed. */
    fun removeRow(row: DiscoverRow) {
        // indexOf matches by equals and finds only the first equal row, and a row not in the list
        // is ignored. Example: for items [A, B, C] and row B, the index is 1. The list becomes [A,
        // C] and removal is notified at 1, so only that row animates out.
        val index = items.indexOf(row)
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /** A card was clicked: reported to the bucket-click consumer with the card's place in the feed. */
    fun onCardClicked(row: DiscoverRow) {
        // The tap carries the bucket's analyticsId, or null when the row is not a DiscoverBucket.
        // It also carries the row's index, which is -1 if the row is no longer in the list.
        // Nothing happens when no bucket-click consumer is set.
        bucketClickConsumer?.invoke(DiscoverTap((row as? DiscoverBucket)?.analyticsId, items.indexOf(row), 0))
    }


    private companion object {
        /**
         * Compared with DiscoverBucket.displayType in onBindViewHolder as an exact, case-sensitive
         * match.
         */
        private const val BUCKET_TYPE_RECOMMENDATIONS = "RECOMMENDATIONS"
    }
}
