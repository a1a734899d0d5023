/*
 * Implements OrderDao against the Room database. Each suspend method hands a Callable to
 * CoroutinesRoom, which runs it on Room's executors, and every write runs inside a transaction
 * that rolls back if its statement throws. A whole order is written through columnValues, which
 * flattens the Order and its nested pictures, intervals, location, prices and delivery details
 * into one array bound position by position. It is read back through readOrder, which rebuilds the
 * Order from the same positions. Enums are stored by name and the tracking URLs as JSON text, so
 * the write and read sides must change together when a column is added or moved.
 */
package app.order.room

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.gateway.local.LocalDatabase_Impl
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.UserAddressType
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

// Room's implementation of OrderDao. The 98 columns of `orders` are written and read in the
// table's column order (the order of OrderStatementAdapter's update).
class OrderDaoImpl(val database: LocalDatabase_Impl) : OrderDao {
    /**
     * Binds the 98 values from columnValues to the 98 placeholders in order, so this column list,
     * columnValues and readOrder's positions must all agree. OR REPLACE makes saving an order
     * whose key already exists overwrite that row instead of failing.
     */
    private val insertionAdapterOfOrder = object : EntityInsertionAdapter<Order>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`canBeRated`,`itemCollectionInfo`,`itemId`,`itemName`,`storeTimeZone`,`quantity`,`overallRating`,`orderId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`isBuffet`,`canShowBestBeforeExplainer`,`orderType`,`pickupWindowChanged`,`paymentMethodDisplayName`,`cancelledOrRefundedAtUtc`,`redeemedAtUtc`,`supportReqCreatedAtUtc`,`expectedBankDays`,`paymentState`,`cancellingEntity`,`isSupportAvailable`,`isExcludedFromExpenseRating`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`calendarEventId`,`hasDynamicPrice`,`invitationId`,`redeemingUserId`,`isDonation`,`isEligibleForReward`,`hasMultiplePayments`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`total_price_currency`,`total_price_decimals`,`total_price_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`additional_order_details_charityItemDescription`,`additional_order_details_manifestUrl`,`additional_order_details_nameOfRedeemer`,`additional_order_details_pickupDocumentHasBeenGenerated`,`additional_order_details_redeemedAt`,`additional_order_details_trackAndTraceUrls`,`additional_order_details_estimatedDelivery`,`additional_order_details_deliveryMethod`,`additional_order_details__user_address_name`,`additional_order_details__user_address_email`,`additional_order_details__user_address_phoneCountryCode`,`additional_order_details__user_address_phone`,`additional_order_details__user_address_address1`,`additional_order_details__user_address_address2`,`additional_order_details__user_address_city`,`additional_order_details__user_address_state`,`additional_order_details__user_address_postalCode`,`additional_order_details__user_address_country`,`additional_order_details__user_address_streetName`,`additional_order_details__user_address_houseNumber`,`additional_order_details__user_address_houseNumberAddition`,`additional_order_details__user_address_userAddressType`,`additional_order_details__user_address_userAddressId`,`external_total_price_currency`,`external_total_price_decimals`,`external_total_price_minorUnits`,`voucher_total_price_currency`,`voucher_total_price_decimals`,`voucher_total_price_minorUnits`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Order) {
            // SimpleSQLiteQuery.bind puts the array's first value at the first placeholder, the
            // second at the second, and so on.
            SimpleSQLiteQuery.bind(statement, columnValues(entity))
        }
    }

    /**
     * deleteOrder hands the whole order to this adapter and updateOrder to the one below. Both
     * receive this DAO and differ only in their last argument.
     */
    private val deletionAdapterOfOrder = OrderStatementAdapter(database, this, 0)

    private val updateAdapterOfOrder = OrderStatementAdapter(database, this, 1)

    /**
     * One compiled UPDATE kept for reuse. updateState acquires it, binds it and releases it
     * afterwards, so the next call gets the same statement back.
     */
    private val preparedStmtOfUpdateState = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE orders SET state = ? WHERE orderId = ?"
    }

    override suspend fun saveOrder(order: Order) {
        // true runs the block as a write on Room's transaction executor. If insert throws,
        // endTransaction runs without the success mark and the insert is rolled back.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapterOfOrder.insert(order)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun findOrder(orderId: String?): Order? {
        // Acquires a pooled query with one parameter. The finally below releases it after the
        // cursor is closed.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE orderId = ?", 1)
        // A null id is bound as SQL NULL. Under SQL's null rules orderId = NULL matches no row, so
        // findOrder(null) returns null.
        if (orderId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, orderId)
        }
        // false marks a plain read. The cancellation signal lets cancelling the calling coroutine
        // cancel the running query.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // Only the first matching row is read; an id with no row gives null.
                if (cursor.moveToFirst()) readOrder(cursor) else null
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun updateOrder(order: Order) {
        // Same transaction pattern as saveOrder. A failing update leaves the table unchanged.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                updateAdapterOfOrder.handle(order)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun deleteOrder(order: Order) {
        // Same transaction pattern as saveOrder; a failing delete is rolled back.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                deletionAdapterOfOrder.handle(order)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun updateState(state: OrderState, orderId: String?) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = preparedStmtOfUpdateState.acquire()
            // The state is stored by its enum name, as columnValues does, so readOrder's
            // OrderState.valueOf can read it back.
            statement.bindString(1, state.name)
            if (orderId == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, orderId)
            }
            // The outer finally returns the shared statement even when the transaction throws, so
            // later calls can acquire it again.
            try {
                database.beginTransaction()
                try {
                    // The affected row count is not used. An id that no row has changes nothing
                    // and raises no error.
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                preparedStmtOfUpdateState.release(statement)
            }
        })
    }

    override fun ordersInState(state: OrderState): Flow<List<Order>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE state = ?", 1)
        // Bound once here. The same statement is reused by every re-run of the flow.
        statement.bindString(1, state.name)
        // Runs again, and emits the new list, whenever the orders table changes.
        return CoroutinesRoom.createFlow(database, false, arrayOf("orders"), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // Sized to the cursor's row count, so adding rows does not make the list grow.
                val orders = ArrayList<Order>(cursor.count)
                while (cursor.moveToNext()) {
                    orders.add(readOrder(cursor))
                }
                orders
            } finally {
                cursor.close()
            }
        })
    }

    /**
     * Values bind in placeholder order. For updateItemQuantity("A", 3), 3 goes to the first ?
     * (quantity) and "A" to the second, and every order row with item A gets quantity 3.
     */
    override suspend fun updateItemQuantity(itemId: String, quantity: Int) =
        execute("UPDATE orders SET quantity = ? WHERE itemId = ?", quantity, itemId)

    /**
     * Touches every row carrying this invitation id. An id that no row has changes nothing.
     */
    override suspend fun updateInvitation(invitationId: String) =
        execute("UPDATE orders SET calendarEventId = 0 WHERE invitationId = ?", invitationId)

    override suspend fun deleteInvitation(invitationId: String) =
        execute("UPDATE orders SET invitationId = NULL WHERE invitationId = ?", invitationId)

    // Runs the statement in a transaction, its values bound as its parameters.
    private suspend fun execute(sql: String, vararg values: Any?) {
        // Shared by the three single-statement updates. It compiles a fresh statement on each
        // call, and use closes it afterwards.
        CoroutinesRoom.execute(database, true, Callable {
            database.compileStatement(sql).use { statement ->
                SimpleSQLiteQuery.bind(statement, values)
                // runInTransaction commits the update or rolls it back if it throws. The row count
                // it returns is discarded.
                database.runInTransaction(Callable { statement.executeUpdateDelete() })
            }
        })
    }

    // The insert binds the same 98 values, in the same order, as the update's SET list.
    private fun columnValues(order: Order): Array<Any?> {
        // Each nested object may be null. A null one makes every ?. below yield null for all of
        // its columns, which readOrder's absent checks turn back into a null object.
        val location = order.pickupLocation
        val country = location?.address?.pickupCountry_
        val details = order.additionalOrderInformation
        val address = details?.userAddress
        // Every value must be a type SimpleSQLiteQuery.bind accepts: null, a number, a String, a
        // byte array or a Boolean (bound as 1 or 0). Enums are therefore passed as names and the
        // URL list as JSON text from Converters, where a null list stays null.
        return arrayOf(
            order.cancelUntil, order.confirmationEmail, order.foodHandlingInstruction, order.buffetHandlingInstruction,
            order.canUserSupplyPackaging, order.packagingOption.name, order.isRated, order.canBeRated,
            order.itemCollectionInfo, order.itemId, order.itemName, order.storeTimeZone, order.quantity,
            order.overallRating, order.orderId, order.state.name, order.storeBranch, order.storeId, order.storeName,
            order.timeOfPurchase, order.isBuffet, order.canShowBestBeforeExplainer, orderTypeToString(order.orderType),
            order.pickupWindowChanged, order.paymentMethodDisplayName, order.cancelledOrRefundedAtUtc,
            order.redeemedAtUtc, order.supportReqCreatedAtUtc, order.expectedBankDays, order.paymentState?.name,
            order.cancellingEntity?.name, order.isSupportAvailable, order.isExcludedFromExpenseRating, order.needsSync,
            order.hasCollectionTimeChanged, order.hasCollectionStateChanged, order.calendarEventId,
            order.hasDynamicPrice, order.invitationId, order.redeemingUserId, order.isDonation,
            order.isEligibleForReward, order.hasMultiplePayments,
            order.itemCoverImage?.currentUrl, order.itemCoverImage?.pictureId,
            order.itemLogo?.currentUrl, order.itemLogo?.pictureId,
            order.pickupInterval?.intervalStart, order.pickupInterval?.intervalEnd,
            location?.information, location?.address?.streetAddress, location?.address?.city,
            location?.address?.county, location?.address?.postalCode, location?.address?.stateOrProvince,
            country?.isoCode, country?.countryName, location?.latLngInfo?.latitude, location?.latLngInfo?.longitude,
            order.price?.currency, order.price?.decimals, order.price?.minorUnits,
            order.totalPrice.currency, order.totalPrice.decimals, order.totalPrice.minorUnits,
            order.redeemInterval?.intervalStart, order.redeemInterval?.intervalEnd,
            order.storeLogo?.currentUrl, order.storeLogo?.pictureId,
            details?.charityItemDescription, details?.manifestUrl, details?.nameOfRedeemer,
            details?.pickupDocumentHasBeenGenerated, details?.redeemedAt,
            Converters.serializeUrls(details?.trackAndTraceUrls), details?.estimatedDelivery,
            details?.deliveryMethod?.let { deliveryMethodToString(it) },
            address?.name, address?.email, address?.phoneCountryCode, address?.phone, address?.address1,
            address?.address2, address?.city, address?.state, address?.postalCode, address?.country,
            address?.streetName, address?.houseNumber, address?.houseNumberAddition,
            address?.userAddressType?.let { userAddressTypeToString(it) }, address?.userAddressId,
            order.totalPricePaidWithExternalProvider?.currency, order.totalPricePaidWithExternalProvider?.decimals,
            order.totalPricePaidWithExternalProvider?.minorUnits,
            order.totalPricePaidWithVoucher?.currency, order.totalPricePaidWithVoucher?.decimals,
            order.totalPricePaidWithVoucher?.minorUnits,
        )
    }

    // Reads one row of SELECT * by column position. An embedded object whose columns are all
    // null reads back as null.
    private fun readOrder(cursor: Cursor): Order {
        // Column helpers keyed by position. flag reads any nonzero integer as true, and text, flag
        // and number give null for a NULL column.
        fun text(i: Int): String? = if (cursor.isNull(i)) null else cursor.getString(i)
        fun flag(i: Int): Boolean? = if (cursor.isNull(i)) null else cursor.getInt(i) != 0
        fun number(i: Int): Int? = if (cursor.isNull(i)) null else cursor.getInt(i)
        // Both ends are inclusive. absent(49, 58) checks the ten columns 49 through 58.
        fun absent(from: Int, to: Int): Boolean = (from..to).all { cursor.isNull(it) }
        // Reads a picture from two adjacent columns. picture(43) reads cover_currentUrl and
        // cover_pictureId and is null only when both are NULL.
        fun picture(i: Int): Picture? = if (absent(i, i + 1)) null else Picture(text(i), text(i + 1))
        fun interval(i: Int): PickupInterval? = if (absent(i, i + 1)) null else PickupInterval(text(i), text(i + 1))
        // A price spans currency, decimals and minorUnits. price(62) reads total_price_currency,
        // total_price_decimals and total_price_minorUnits.
        fun price(i: Int): Price? =
            if (absent(i, i + 2)) null else Price(cursor.getString(i), cursor.getInt(i + 1), cursor.getInt(i + 2))
        // The location is null only if all columns 49 to 58 are NULL, and an Address is always
        // built inside it. If only latitude and longitude are set, the result has null
        // information, an Address of five nulls with no PickupCountry, and a LatLngInfo.
        val location = if (absent(49, 58)) null else StoreLocation(
            information = text(49),
            address = Address(
                text(50), text(51), text(52), text(53), text(54),
                if (absent(55, 56)) null else PickupCountry(text(55), text(56)),
            ),
            latLngInfo = if (absent(57, 58)) null else LatLngInfo(cursor.getDouble(57), cursor.getDouble(58)),
        )
        // details is null only when columns 69 to 91 are all NULL. userAddress is checked on its
        // own range, 77 to 91, so details with no address columns set get a null userAddress.
        val details = if (absent(69, 91)) null else AdditionalOrderInformation(
            charityItemDescription = text(69),
            manifestUrl = text(70),
            nameOfRedeemer = text(71),
            pickupDocumentHasBeenGenerated = flag(72),
            redeemedAt = text(73),
            trackAndTraceUrls = Converters.deserializeUrls(text(74)),
            estimatedDelivery = text(75),
            deliveryMethod = text(76)?.let { stringToDeliveryMethod(it) },
            userAddress = if (absent(77, 91)) null else UserAddress(
                text(77), text(78), text(79), text(80), text(81), text(82), text(83), text(84), text(85),
                text(86), text(87), text(88), text(89), text(90)?.let { stringToUserAddressType(it) }, text(91),
            ),
        )
        // Columns read through !! or read directly are expected to hold values. flag(…)!! throws
        // on a NULL, and each valueOf throws IllegalArgumentException on a name its enum lacks, so
        // one such row fails the whole read.
        return Order(
            cancelUntil = text(0),
            confirmationEmail = text(1),
            foodHandlingInstruction = text(2),
            buffetHandlingInstruction = text(3),
            canUserSupplyPackaging = flag(4)!!,
            packagingOption = PackagingOptions.valueOf(cursor.getString(5)),
            isRated = flag(6)!!,
            canBeRated = flag(7)!!,
            itemCollectionInfo = text(8),
            itemId = text(9),
            itemName = text(10),
            storeTimeZone = text(11),
            quantity = cursor.getInt(12),
            overallRating = number(13),
            orderId = cursor.getString(14),
            state = OrderState.valueOf(cursor.getString(15)),
            storeBranch = text(16),
            storeId = cursor.getString(17),
            storeName = text(18),
            timeOfPurchase = cursor.getString(19),
            isBuffet = flag(20)!!,
            canShowBestBeforeExplainer = flag(21)!!,
            orderType = stringToOrderType(cursor.getString(22)),
            pickupWindowChanged = flag(23)!!,
            paymentMethodDisplayName = text(24),
            cancelledOrRefundedAtUtc = text(25),
            redeemedAtUtc = text(26),
            supportReqCreatedAtUtc = text(27),
            expectedBankDays = cursor.getInt(28),
            paymentState = text(29)?.let { PaymentState.valueOf(it) },
            cancellingEntity = text(30)?.let { CancellingEntity.valueOf(it) },
            isSupportAvailable = flag(31)!!,
            isExcludedFromExpenseRating = flag(32)!!,
            needsSync = flag(33),
            hasCollectionTimeChanged = flag(34)!!,
            hasCollectionStateChanged = flag(35)!!,
            calendarEventId = cursor.getInt(36),
            hasDynamicPrice = flag(37),
            invitationId = text(38),
            redeemingUserId = text(39),
            isDonation = flag(40)!!,
            isEligibleForReward = flag(41)!!,
            hasMultiplePayments = flag(42)!!,
            itemCoverImage = picture(43),
            itemLogo = picture(45),
            pickupInterval = interval(47),
            pickupLocation = location,
            price = price(59),
            totalPrice = price(62)!!,
            redeemInterval = interval(65),
            storeLogo = picture(67),
            additionalOrderInformation = details,
            totalPricePaidWithExternalProvider = price(92),
            totalPricePaidWithVoucher = price(95),
        )
    }

    /**
     * Order keeps its type as a String, so this and stringToOrderType pass it through unchanged.
     */
    fun orderTypeToString(orderType: String): String = orderType

    fun stringToOrderType(value: String): String = value

    /**
     * DeliveryMethod and UserAddressType are stored by name here and read back with valueOf in the
     * matching function below.
     */
    fun deliveryMethodToString(deliveryMethod: DeliveryMethod): String = deliveryMethod.name

    fun stringToDeliveryMethod(value: String): DeliveryMethod = DeliveryMethod.valueOf(value)

    fun userAddressTypeToString(userAddressType: UserAddressType): String = userAddressType.name

    fun stringToUserAddressType(value: String): UserAddressType = UserAddressType.valueOf(value)
}
