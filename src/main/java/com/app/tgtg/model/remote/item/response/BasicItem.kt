package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.item.BasicItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import model.FavoriteEvent

/**
 * An item as the item, discover and store calls send it. The JSON "type" field picks the kind:
 * ITEM, FLASH_SALES, CHARITY or MANUFACTURER.
 */
@kotlinx.serialization.Serializable
sealed class BasicItem : FavoriteEvent {
    abstract val information: BasicItemInformation
    abstract val store: StoreInformation
    abstract val pickupInterval: PickupInterval
    abstract val pickupLocation: StoreLocation

    var favorite: Boolean = false
    val itemsAvailable: Int = 0
    val distance: Double = 0.0
    val itemState: ItemState? = null
    val itemType: ItemType? = null
    val itemTags: List<ItemTagInfo>? = null
    // Sent with the map's items: whether the item passes the request's filters.
    val matchesFilters: Boolean? = null
    // A sold-out item's next sale: when buying opens again, or null when none is planned.
    val nextSalesWindowPurchaseStart: String? = null

    /** The item's logo: its store's. */
    val logoPicture: com.app.tgtg.model.remote.item.Picture
        get() = store.logoPicture

    /**
     * Told the new state whenever the favourite changes; the view that shows the item sets it.
     */
    @kotlinx.serialization.Transient
    var onFavoriteChangedListener: ((Boolean) -> Unit)? = null

    open fun changeFavorite(favorite: Boolean) {
        this.favorite = favorite
        onFavoriteChangedListener?.invoke(favorite)
    }

    // The item type as tracking events report it.
    fun itemTypeForTrackingValue(): String = itemType?.name ?: ""

    /**
     * Whether other shows the same on a card: name, pictures, price, store, distance, pickup time,
     * stock, state and the favourite flag.
     */
    override fun displayedParametersAreEqual(other: FavoriteEvent): Boolean =
        other is BasicItem &&
            information.name == other.information.name &&
            information.coverPicture == other.information.coverPicture &&
            information.displayPrice == other.information.displayPrice &&
            store.storeNameAndBranch == other.store.storeNameAndBranch &&
            store.logoPicture == other.store.logoPicture &&
            distance == other.distance &&
            pickupInterval == other.pickupInterval &&
            itemsAvailable == other.itemsAvailable &&
            itemState == other.itemState &&
            favorite == other.favorite
}
