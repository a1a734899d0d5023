/*
 * Fills one NearByStoreItemBinding card for each BasicItem in pagedData, so the card count follows
 * the list's size. Each bind sets the card's views from its item and wires three callbacks: the
 * heart's click to onFavoriteClick, the item's onFavoriteChangedListener back to the heart, and
 * the card's click to the item's page. A changed favourite reaches the heart through that
 * listener, without a rebind.
 */
package nearby

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemViewUtils
import app.navigation.Navigator
import bindings.NearByStoreItemBinding
import com.app.tgtg.model.remote.item.response.BasicItem
import items.ItemScreenResolver
import pricing.PriceFormatter

/**
 * The nearby stores' items, one card each: cover, store, item, price and heart. A tap opens the
 * item; a heart tap goes to onFavoriteClick.
 */
class ItemAdapter(
    val pagedData: List<BasicItem>,
    private val onFavoriteClick: (BasicItem) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: NearByStoreItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated without attaching to the parent, since the RecyclerView adds the holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(NearByStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = pagedData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = pagedData[position]
        val binding = holder.binding
        ItemViewUtils.loadCoverImage(item.information.coverPicture.currentUrl, binding.coverImage)
        binding.storeName.text = item.store.storeNameAndBranch
        binding.itemName.text = item.information.name
        binding.price.text = PriceFormatter.format(item.information.displayPrice, 1)
        binding.favoriteIcon.setFavorite(item.favorite, false, false)
        // Set again on every bind, so a recycled card's heart acts on the item it shows now.
        binding.favoriteIcon.setOnClickListener { onFavoriteClick(item) }
        // Each bind replaces the item's listener, so only the card bound to it last follows it.
        // The check skips the update once this holder shows another item or none: an unbound
        // holder's position of -1 gives null from getOrNull, and a recycled holder's item is a
        // different object.
        item.onFavoriteChangedListener = { favorite ->
            if (pagedData.getOrNull(holder.bindingAdapterPosition) === item) binding.favoriteIcon.setFavorite(favorite, true, false)
        }
        // The cast needs the card's context to be an Activity; the page's activity class is picked
        // per item by ItemScreenResolver.
        binding.root.setOnClickListener { view ->
            Navigator.openItem(
                ItemScreenResolver.activityClassFor(item),
                view.context as Activity,
                item.information.itemId,
                null,
                "ITEM_VIEW_NEARBY",
            )
        }
    }
}
