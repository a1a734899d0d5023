package com.app.tgtg.model.remote.order

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.json.Json

/**
 * An order as the server sends it and as the `orders` table keeps it (one row per orderId; the
 * nested models are flattened into prefixed columns).
 */
@Entity(tableName = "orders")
@kotlinx.serialization.Serializable
data class Order(
    val cancelUntil: String? = null,
    val confirmationEmail: String? = null,
    val foodHandlingInstruction: String? = null,
    val buffetHandlingInstruction: String? = null,
    val canUserSupplyPackaging: Boolean = false,
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    var isRated: Boolean = false,
    val canBeRated: Boolean = false,
    val itemCollectionInfo: String? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val storeTimeZone: String? = null,
    val quantity: Int,
    val overallRating: Int? = null,
    @PrimaryKey
    val orderId: String,
    var state: OrderState,
    val storeBranch: String? = null,
    val storeId: String,
    val storeName: String? = null,
    val timeOfPurchase: String,
    val isBuffet: Boolean = false,
    val canShowBestBeforeExplainer: Boolean = false,
    // Stored as the text the dao's orderTypeToString gives.
    val orderType: String,
    val pickupWindowChanged: Boolean = false,
    val paymentMethodDisplayName: String? = null,
    val cancelledOrRefundedAtUtc: String? = null,
    val redeemedAtUtc: String? = null,
    val supportReqCreatedAtUtc: String? = null,
    val expectedBankDays: Int = 0,
    val paymentState: PaymentState? = null,
    val cancellingEntity: CancellingEntity? = null,
    val isSupportAvailable: Boolean = false,
    val isExcludedFromExpenseRating: Boolean = false,
    var needsSync: Boolean? = null,
    val hasCollectionTimeChanged: Boolean = false,
    val hasCollectionStateChanged: Boolean = false,
    // 0 means no calendar event has been added for this order.
    var calendarEventId: Int = 0,
    val hasDynamicPrice: Boolean? = null,
    val invitationId: String? = null,
    val redeemingUserId: String? = null,
    val isDonation: Boolean = false,
    val isEligibleForReward: Boolean = false,
    val hasMultiplePayments: Boolean = false,
    @Embedded(prefix = "cover_")
    val itemCoverImage: Picture? = null,
    @Embedded(prefix = "logo_")
    val itemLogo: Picture? = null,
    @Embedded(prefix = "pickup_")
    val pickupInterval: PickupInterval? = null,
    @Embedded
    val pickupLocation: StoreLocation? = null,
    @Embedded
    val price: Price? = null,
    @Embedded(prefix = "total_price_")
    val totalPrice: Price,
    @Embedded(prefix = "redeem_")
    val redeemInterval: PickupInterval? = null,
    @Embedded(prefix = "store_logo_")
    val storeLogo: Picture? = null,
    @Embedded(prefix = "additional_order_details_")
    val additionalOrderInformation: AdditionalOrderInformation? = null,
    @Embedded(prefix = "external_total_price_")
    val totalPricePaidWithExternalProvider: Price? = null,
    @Embedded(prefix = "voucher_total_price_")
    val totalPricePaidWithVoucher: Price? = null,
    // Not columns: the item count the order screen is sending (UpdateOrderQuantity), and how that went.
    @Ignore
    val isAddingCartSend: Boolean = false,
    @Ignore
    val isAddingCartFailed: Boolean = false,
    @Ignore
    val orderItemCount: Int = 0
) : Parcelable {
    // Not a column: the store name, followed by the branch when there is one.
    val storeNameAndBranch: String
        get() = if (storeBranch.isNullOrBlank()) storeName.orEmpty() else "$storeName - $storeBranch"

    // --- orders ---

    // Not a column: a charity's order (its store gives the food away) has no store page to open.
    val isCharity: Boolean
        get() = orderType == OrderType.CHARITY.name

    /** The item type the tracking events name for this order's kind. */
    fun orderTypeMappedToItemTypeForTracking(): String = if (isCharity) "CHARITY" else "MAGIC_BAG"

    // An order travels in an Intent (the rating screen's "order") as its JSON text.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order =
                Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Order?>(size)
        }
    }
}
