/*
 * Writes Order objects into the orders table, either deleting the row with a matching orderId or
 * rewriting every column of it, as chosen once by the mode passed to the constructor. Room's base
 * adapter takes the SQL from createQuery and calls bind for each entity. bind casts the entity to
 * Order and hands it to bindOrder, which fills the placeholders in the same order the columns
 * appear in the query. Nested objects such as pictures, intervals, the pickup location, prices and
 * the extra order details are spread over flat, prefixed columns. The OrderDaoImpl passed in
 * converts order types, delivery methods and address types to strings.
 */
package app.order.room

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
import com.app.tgtg.model.remote.user.requests.UserAddress
import app.order.room.Converters
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.app.tgtg.model.remote.user.UserAddressType

// mode 0 deletes an order by its id; any other mode updates every column of the order.
class OrderStatementAdapter(
    impl: LocalDatabase_Impl,
    val dao: OrderDaoImpl,
    val mode: Int,
) : EntityDeletionOrUpdateAdapter<Any>(impl) {
    /**
     * The statement text is fixed by mode for the adapter's whole life, so the placeholder layout
     * that bindOrder fills must match whichever branch is picked here. The update form has 98 SET
     * placeholders plus one in the WHERE clause, 99 in all. With OR ABORT, a constraint failure
     * makes SQLite abort only this statement and undo its changes, while earlier statements in the
     * same transaction are kept.
     */
    override fun createQuery(): String =
        when (mode) {
            // This has a single placeholder, and the mode 0 branch of bindOrder binds only the
            // order id to it.
            0 -> "DELETE FROM `orders` WHERE `orderId` = ?"
            else -> "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`quantity` = ?,`overallRating` = ?,`orderId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`paymentMethodDisplayName` = ?,`cancelledOrRefundedAtUtc` = ?,`redeemedAtUtc` = ?,`supportReqCreatedAtUtc` = ?,`expectedBankDays` = ?,`paymentState` = ?,`cancellingEntity` = ?,`isSupportAvailable` = ?,`isExcludedFromExpenseRating` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`calendarEventId` = ?,`hasDynamicPrice` = ?,`invitationId` = ?,`redeemingUserId` = ?,`isDonation` = ?,`isEligibleForReward` = ?,`hasMultiplePayments` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`total_price_currency` = ?,`total_price_decimals` = ?,`total_price_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ?,`additional_order_details_trackAndTraceUrls` = ?,`additional_order_details_estimatedDelivery` = ?,`additional_order_details_deliveryMethod` = ?,`additional_order_details__user_address_name` = ?,`additional_order_details__user_address_email` = ?,`additional_order_details__user_address_phoneCountryCode` = ?,`additional_order_details__user_address_phone` = ?,`additional_order_details__user_address_address1` = ?,`additional_order_details__user_address_address2` = ?,`additional_order_details__user_address_city` = ?,`additional_order_details__user_address_state` = ?,`additional_order_details__user_address_postalCode` = ?,`additional_order_details__user_address_country` = ?,`additional_order_details__user_address_streetName` = ?,`additional_order_details__user_address_houseNumber` = ?,`additional_order_details__user_address_houseNumberAddition` = ?,`additional_order_details__user_address_userAddressType` = ?,`additional_order_details__user_address_userAddressId` = ?,`external_total_price_currency` = ?,`external_total_price_decimals` = ?,`external_total_price_minorUnits` = ?,`voucher_total_price_currency` = ?,`voucher_total_price_decimals` = ?,`voucher_total_price_minorUnits` = ? WHERE `orderId` = ?"
        }

    /**
     * Receives entities typed as Any from the base class. The cast to Order means any other type
     * fails with a ClassCastException before anything is bound.
     */
    override fun bind(
        statementParam: SupportSQLiteStatement,
        entity: Any,
    ) {
        val statement = statementParam
        val value = entity as Order
        bindOrder(statement, value)
    }

    /**
     * Fills the statement's placeholders from one order, using 1-based indexes. On the update path
     * every index from 1 to 99 is written, either with a value or with NULL, so no placeholder
     * keeps a value from an earlier order when the same compiled statement is bound again.
     * Non-null scalars are bound directly, Booleans as 1 or 0, enums by name, and nullable values
     * as NULL when absent.
     */
    fun bindOrder(
        statement: SupportSQLiteStatement,
        entity: Order,
    ) {
        // The delete query has one placeholder, so only the order id is bound, and the method
        // returns before it reaches index 2 or any later index.
        if (mode == 0) {
            val _tmpOrderId: String = entity.orderId
            statement.bindString(1, _tmpOrderId)
            return
        }
        // This is the update path. Indexes follow the SET list in createQuery, so adding, removing
        // or reordering a column there means shifting every later index here. A null string
        // becomes SQL NULL rather than an empty string.
        val _tmpCancelUntil: String? = entity.cancelUntil
        if (_tmpCancelUntil == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmpCancelUntil)
        }
        val _tmpConfirmationEmail: String? = entity.confirmationEmail
        if (_tmpConfirmationEmail == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpConfirmationEmail)
        }
        val _tmpFoodHandlingInstruction: String? = entity.foodHandlingInstruction
        if (_tmpFoodHandlingInstruction == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpFoodHandlingInstruction)
        }
        val _tmpBuffetHandlingInstruction: String? = entity.buffetHandlingInstruction
        if (_tmpBuffetHandlingInstruction == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmpBuffetHandlingInstruction)
        }
        // Non-null Booleans are stored as integers, with true as 1 and false as 0. For example,
        // canUserSupplyPackaging = false binds 0 to the fifth placeholder.
        val _tmp: Long = if (entity.canUserSupplyPackaging) 1L else 0L
        statement.bindLong(5, _tmp)
        // Enums are stored by their constant name, so renaming a PackagingOptions constant changes
        // the text written to the packagingOption column.
        val _tmpPackagingOption: PackagingOptions = entity.packagingOption
        statement.bindString(6, _tmpPackagingOption.name)
        val _tmp_1: Long = if (entity.isRated) 1L else 0L
        statement.bindLong(7, _tmp_1)
        val _tmp_2: Long = if (entity.canBeRated) 1L else 0L
        statement.bindLong(8, _tmp_2)
        val _tmpItemCollectionInfo: String? = entity.itemCollectionInfo
        if (_tmpItemCollectionInfo == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmpItemCollectionInfo)
        }
        var _tmpItemId: String? = entity.itemId
        if (_tmpItemId == null) {
            _tmpItemId = null
        }
        if (_tmpItemId == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmpItemId)
        }
        val _tmpItemName: String? = entity.itemName
        if (_tmpItemName == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, _tmpItemName)
        }
        val _tmpStoreTimeZone: String? = entity.storeTimeZone
        if (_tmpStoreTimeZone == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmpStoreTimeZone)
        }
        // quantity is a non-null Int, widened to Long for bindLong, so zero is stored as 0 and
        // never as NULL.
        val _tmp_3: Int = entity.quantity
        statement.bindLong(13, _tmp_3.toLong())
        // overallRating is nullable, so an order with no rating leaves NULL here instead of 0.
        // This keeps a missing rating distinct from a rating of 0.
        val _tmpOverallRating: Int? = entity.overallRating
        if (_tmpOverallRating == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, _tmpOverallRating.toLong())
        }
        // The order id is also written as a SET value. It is the same string that is bound to
        // WHERE placeholder 99, so this column is rewritten with the value the matched row already
        // has.
        val _tmpOrderId: String = entity.orderId
        statement.bindString(15, _tmpOrderId)
        val _tmpState: OrderState = entity.state
        statement.bindString(16, _tmpState.name)
        val _tmpStoreBranch: String? = entity.storeBranch
        if (_tmpStoreBranch == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, _tmpStoreBranch)
        }
        // storeId is a non-null string and is bound without a null check.
        val _tmpStoreId: String = entity.storeId
        statement.bindString(18, _tmpStoreId)
        val _tmpStoreName: String? = entity.storeName
        if (_tmpStoreName == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, _tmpStoreName)
        }
        // timeOfPurchase is also non-null and is written as the exact string held on the order.
        val _tmpTimeOfPurchase: String = entity.timeOfPurchase
        statement.bindString(20, _tmpTimeOfPurchase)
        val _tmp_4: Long = if (entity.isBuffet) 1L else 0L
        statement.bindLong(21, _tmp_4)
        val _tmp_5: Long = if (entity.canShowBestBeforeExplainer) 1L else 0L
        statement.bindLong(22, _tmp_5)
        // The order type is not bound by name. It goes through the dao's converter, and the string
        // that converter returns is what the orderType column holds.
        statement.bindString(23, dao.orderTypeToString(entity.orderType))
        val _tmp_6: Long = if (entity.pickupWindowChanged) 1L else 0L
        statement.bindLong(24, _tmp_6)
        val _tmpPaymentMethodDisplayName: String? = entity.paymentMethodDisplayName
        if (_tmpPaymentMethodDisplayName == null) {
            statement.bindNull(25)
        } else {
            statement.bindString(25, _tmpPaymentMethodDisplayName)
        }
        // These three AtUtc values are stored as the strings held on the order, or NULL when
        // absent. No parsing or formatting happens here.
        val _tmpCancelledOrRefundedAtUtc: String? = entity.cancelledOrRefundedAtUtc
        if (_tmpCancelledOrRefundedAtUtc == null) {
            statement.bindNull(26)
        } else {
            statement.bindString(26, _tmpCancelledOrRefundedAtUtc)
        }
        val _tmpRedeemedAtUtc: String? = entity.redeemedAtUtc
        if (_tmpRedeemedAtUtc == null) {
            statement.bindNull(27)
        } else {
            statement.bindString(27, _tmpRedeemedAtUtc)
        }
        val _tmpSupportReqCreatedAtUtc: String? = entity.supportReqCreatedAtUtc
        if (_tmpSupportReqCreatedAtUtc == null) {
            statement.bindNull(28)
        } else {
            statement.bindString(28, _tmpSupportReqCreatedAtUtc)
        }
        // expectedBankDays is a non-null Int, so zero is stored as 0 and not as NULL.
        val _tmp_7: Int = entity.expectedBankDays
        statement.bindLong(29, _tmp_7.toLong())
        // Nullable enums are first reduced to their name or to null, then bound as text or NULL.
        // For example, a missing payment state leaves NULL at index 30, and the cancelling entity
        // is handled the same way at index 31.
        val _tmpPaymentState: PaymentState? = entity.paymentState
        val _tmp_8: String?
        if (_tmpPaymentState != null) {
            _tmp_8 = _tmpPaymentState.name
        } else {
            _tmp_8 = null
        }
        if (_tmp_8 == null) {
            statement.bindNull(30)
        } else {
            statement.bindString(30, _tmp_8)
        }
        val _tmpCancellingEntity: CancellingEntity? = entity.cancellingEntity
        val _tmp_9: String?
        if (_tmpCancellingEntity != null) {
            _tmp_9 = _tmpCancellingEntity.name
        } else {
            _tmp_9 = null
        }
        if (_tmp_9 == null) {
            statement.bindNull(31)
        } else {
            statement.bindString(31, _tmp_9)
        }
        // isSupportAvailable and isExcludedFromExpenseRating are plain Booleans, so unlike
        // needsSync below they never produce NULL.
        val _tmp_10: Long = if (entity.isSupportAvailable) 1L else 0L
        statement.bindLong(32, _tmp_10)
        val _tmp_11: Long = if (entity.isExcludedFromExpenseRating) 1L else 0L
        statement.bindLong(33, _tmp_11)
        // needsSync is a nullable Boolean and keeps three states in its column: 1, 0, or NULL when
        // null. Going through Int? lets null stay NULL instead of being mapped to 0.
        val _tmpNeedsSync: Boolean? = entity.needsSync
        val _tmp_12: Int?
        if (_tmpNeedsSync != null) {
            _tmp_12 = if (_tmpNeedsSync) 1 else 0
        } else {
            _tmp_12 = null
        }
        if (_tmp_12 == null) {
            statement.bindNull(34)
        } else {
            statement.bindLong(34, _tmp_12.toLong())
        }
        val _tmp_13: Long = if (entity.hasCollectionTimeChanged) 1L else 0L
        statement.bindLong(35, _tmp_13)
        val _tmp_14: Long = if (entity.hasCollectionStateChanged) 1L else 0L
        statement.bindLong(36, _tmp_14)
        // calendarEventId is a non-null Int, widened to Long for bindLong with no null check.
        statement.bindLong(37, entity.calendarEventId.toLong())
        // hasDynamicPrice uses the same three-state mapping as needsSync: true gives 1, false
        // gives 0 and null gives NULL.
        val _tmpHasDynamicPrice: Boolean? = entity.hasDynamicPrice
        val _tmp_15: Int?
        if (_tmpHasDynamicPrice != null) {
            _tmp_15 = if (_tmpHasDynamicPrice) 1 else 0
        } else {
            _tmp_15 = null
        }
        if (_tmp_15 == null) {
            statement.bindNull(38)
        } else {
            statement.bindLong(38, _tmp_15.toLong())
        }
        // invitationId is optional text, bound as NULL when the order has none.
        val _tmpInvitationId: String? = entity.invitationId
        if (_tmpInvitationId == null) {
            statement.bindNull(39)
        } else {
            statement.bindString(39, _tmpInvitationId)
        }
        var _tmpRedeemingUserId: String? = entity.redeemingUserId
        if (_tmpRedeemingUserId == null) {
            _tmpRedeemingUserId = null
        }
        if (_tmpRedeemingUserId == null) {
            statement.bindNull(40)
        } else {
            statement.bindString(40, _tmpRedeemingUserId)
        }
        // These three flags are non-null Booleans stored as 1 or 0 at indexes 41 to 43.
        val _tmp_16: Long = if (entity.isDonation) 1L else 0L
        statement.bindLong(41, _tmp_16)
        val _tmp_17: Long = if (entity.isEligibleForReward) 1L else 0L
        statement.bindLong(42, _tmp_17)
        val _tmp_18: Long = if (entity.hasMultiplePayments) 1L else 0L
        statement.bindLong(43, _tmp_18)
        // Each embedded picture takes two columns, the URL and then the picture id. When the
        // picture itself is null, both are bound NULL, which writes the same column values as a
        // picture whose two fields are both null.
        val _tmpCover: Picture? = entity.itemCoverImage
        if (_tmpCover != null) {
            val _tmpCurrentUrl: String? = _tmpCover.currentUrl
            if (_tmpCurrentUrl == null) {
                statement.bindNull(44)
            } else {
                statement.bindString(44, _tmpCurrentUrl)
            }
            val _tmpPictureId: String? = _tmpCover.pictureId
            if (_tmpPictureId == null) {
                statement.bindNull(45)
            } else {
                statement.bindString(45, _tmpPictureId)
            }
        } else {
            statement.bindNull(44)
            statement.bindNull(45)
        }
        // The item logo uses the next pair of columns, 46 and 47, with the same rule as the cover.
        val _tmpLogo: Picture? = entity.itemLogo
        if (_tmpLogo != null) {
            val _tmpCurrentUrl_1: String? = _tmpLogo.currentUrl
            if (_tmpCurrentUrl_1 == null) {
                statement.bindNull(46)
            } else {
                statement.bindString(46, _tmpCurrentUrl_1)
            }
            val _tmpPictureId_1: String? = _tmpLogo.pictureId
            if (_tmpPictureId_1 == null) {
                statement.bindNull(47)
            } else {
                statement.bindString(47, _tmpPictureId_1)
            }
        } else {
            statement.bindNull(46)
            statement.bindNull(47)
        }
        // The pickup interval's start and end go to separate text columns, 48 and 49. When the
        // interval exists, either end can still be NULL on its own.
        val _tmpPickup_interval: PickupInterval? = entity.pickupInterval
        if (_tmpPickup_interval != null) {
            val _tmpIntervalStart: String? = _tmpPickup_interval.intervalStart
            if (_tmpIntervalStart == null) {
                statement.bindNull(48)
            } else {
                statement.bindString(48, _tmpIntervalStart)
            }
            val _tmpIntervalEnd: String? = _tmpPickup_interval.intervalEnd
            if (_tmpIntervalEnd == null) {
                statement.bindNull(49)
            } else {
                statement.bindString(49, _tmpIntervalEnd)
            }
        } else {
            statement.bindNull(48)
            statement.bindNull(49)
        }
        // The pickup location spans ten columns, 50 through 59: the information text, five address
        // fields, two country fields, and latitude and longitude. A null location blanks all ten
        // in the else branch, so that branch must cover the same range as the nested code above
        // it.
        val _tmpPickupLocation: StoreLocation? = entity.pickupLocation
        if (_tmpPickupLocation != null) {
            val _tmpInformation: String? = _tmpPickupLocation.information
            if (_tmpInformation == null) {
                statement.bindNull(50)
            } else {
                statement.bindString(50, _tmpInformation)
            }
            // Inside a location, address is non-null, so its five fields are read without checking
            // the address itself.
            val _tmpPickupLocation_address: Address = _tmpPickupLocation.address
            val _tmpStreetAddress: String? = _tmpPickupLocation_address.streetAddress
            if (_tmpStreetAddress == null) {
                statement.bindNull(51)
            } else {
                statement.bindString(51, _tmpStreetAddress)
            }
            val _tmpCity: String? = _tmpPickupLocation_address.city
            if (_tmpCity == null) {
                statement.bindNull(52)
            } else {
                statement.bindString(52, _tmpCity)
            }
            val _tmpCounty: String? = _tmpPickupLocation_address.county
            if (_tmpCounty == null) {
                statement.bindNull(53)
            } else {
                statement.bindString(53, _tmpCounty)
            }
            val _tmpPostalCode: String? = _tmpPickupLocation_address.postalCode
            if (_tmpPostalCode == null) {
                statement.bindNull(54)
            } else {
                statement.bindString(54, _tmpPostalCode)
            }
            val _tmpStateOrProvince: String? = _tmpPickupLocation_address.stateOrProvince
            if (_tmpStateOrProvince == null) {
                statement.bindNull(55)
            } else {
                statement.bindString(55, _tmpStateOrProvince)
            }
            // The country is nested inside the address and can be absent, in which case both 56
            // and 57 are set to NULL.
            val _tmpPickupCountry_: PickupCountry? = _tmpPickupLocation_address.pickupCountry_
            if (_tmpPickupCountry_ != null) {
                val _tmpIsoCode: String? = _tmpPickupCountry_.isoCode
                if (_tmpIsoCode == null) {
                    statement.bindNull(56)
                } else {
                    statement.bindString(56, _tmpIsoCode)
                }
                val _tmpCountryName: String? = _tmpPickupCountry_.countryName
                if (_tmpCountryName == null) {
                    statement.bindNull(57)
                } else {
                    statement.bindString(57, _tmpCountryName)
                }
            } else {
                statement.bindNull(56)
                statement.bindNull(57)
            }
            // Coordinates are bound as doubles and only as a pair, so this code never sets one of
            // them while leaving the other NULL.
            val _tmpLatLngInfo: LatLngInfo? = _tmpPickupLocation.latLngInfo
            if (_tmpLatLngInfo != null) {
                statement.bindDouble(58, _tmpLatLngInfo.latitude)
                statement.bindDouble(59, _tmpLatLngInfo.longitude)
            } else {
                statement.bindNull(58)
                statement.bindNull(59)
            }
        } else {
            statement.bindNull(50)
            statement.bindNull(51)
            statement.bindNull(52)
            statement.bindNull(53)
            statement.bindNull(54)
            statement.bindNull(55)
            statement.bindNull(56)
            statement.bindNull(57)
            statement.bindNull(58)
            statement.bindNull(59)
        }
        // The optional price fills currency, decimals and minorUnits at 60 to 62, or all three
        // with NULL. For example, currency EUR, decimals 2 and minorUnits 450 bind 'EUR', 2 and
        // 450, with the two Ints widened to Long.
        val _tmpPrice: Price? = entity.price
        if (_tmpPrice != null) {
            statement.bindString(60, _tmpPrice.currency)
            statement.bindLong(61, _tmpPrice.decimals.toLong())
            statement.bindLong(62, _tmpPrice.minorUnits.toLong())
        } else {
            statement.bindNull(60)
            statement.bindNull(61)
            statement.bindNull(62)
        }
        // totalPrice is non-null, so columns 63 to 65 always hold values, and its currency is
        // bound without a null check.
        val _tmpTotalPrice: Price = entity.totalPrice
        statement.bindString(63, _tmpTotalPrice.currency)
        statement.bindLong(64, _tmpTotalPrice.decimals.toLong())
        statement.bindLong(65, _tmpTotalPrice.minorUnits.toLong())
        // The redeem interval follows the same two-column rule as the pickup interval, at 66 and
        // 67.
        val _tmpRedeem_interval: PickupInterval? = entity.redeemInterval
        if (_tmpRedeem_interval != null) {
            val _tmpIntervalStart_1: String? = _tmpRedeem_interval.intervalStart
            if (_tmpIntervalStart_1 == null) {
                statement.bindNull(66)
            } else {
                statement.bindString(66, _tmpIntervalStart_1)
            }
            val _tmpIntervalEnd_1: String? = _tmpRedeem_interval.intervalEnd
            if (_tmpIntervalEnd_1 == null) {
                statement.bindNull(67)
            } else {
                statement.bindString(67, _tmpIntervalEnd_1)
            }
        } else {
            statement.bindNull(66)
            statement.bindNull(67)
        }
        // The store logo is the third picture pair, at 68 and 69, and is blanked together when it
        // is null.
        val _tmpStore_logo: Picture? = entity.storeLogo
        if (_tmpStore_logo != null) {
            val _tmpCurrentUrl_2: String? = _tmpStore_logo.currentUrl
            if (_tmpCurrentUrl_2 == null) {
                statement.bindNull(68)
            } else {
                statement.bindString(68, _tmpCurrentUrl_2)
            }
            val _tmpPictureId_2: String? = _tmpStore_logo.pictureId
            if (_tmpPictureId_2 == null) {
                statement.bindNull(69)
            } else {
                statement.bindString(69, _tmpPictureId_2)
            }
        } else {
            statement.bindNull(68)
            statement.bindNull(69)
        }
        // The extra order details span 23 columns, 70 to 92. Of these, 15 belong to the nested
        // user address at 78 to 92. The outer else must blank the whole range, while the inner
        // else blanks only the address part.
        val _tmpAdditional_order_details: AdditionalOrderInformation? = entity.additionalOrderInformation
        if (_tmpAdditional_order_details != null) {
            val _tmpCharityItemDescription: String? = _tmpAdditional_order_details.charityItemDescription
            if (_tmpCharityItemDescription == null) {
                statement.bindNull(70)
            } else {
                statement.bindString(70, _tmpCharityItemDescription)
            }
            val _tmpManifestUrl: String? = _tmpAdditional_order_details.manifestUrl
            if (_tmpManifestUrl == null) {
                statement.bindNull(71)
            } else {
                statement.bindString(71, _tmpManifestUrl)
            }
            val _tmpNameOfRedeemer: String? = _tmpAdditional_order_details.nameOfRedeemer
            if (_tmpNameOfRedeemer == null) {
                statement.bindNull(72)
            } else {
                statement.bindString(72, _tmpNameOfRedeemer)
            }
            // pickupDocumentHasBeenGenerated uses the same three-state 1/0/NULL mapping as
            // needsSync.
            val _tmpPickupDocumentHasBeenGenerated: Boolean? = _tmpAdditional_order_details.pickupDocumentHasBeenGenerated
            val _tmp_19: Int?
            if (_tmpPickupDocumentHasBeenGenerated != null) {
                _tmp_19 = if (_tmpPickupDocumentHasBeenGenerated) 1 else 0
            } else {
                _tmp_19 = null
            }
            if (_tmp_19 == null) {
                statement.bindNull(73)
            } else {
                statement.bindLong(73, _tmp_19.toLong())
            }
            val _tmpRedeemedAt: String? = _tmpAdditional_order_details.redeemedAt
            if (_tmpRedeemedAt == null) {
                statement.bindNull(74)
            } else {
                statement.bindString(74, _tmpRedeemedAt)
            }
            // The track-and-trace URLs are turned into a single string by
            // Converters.serializeUrls. If that call returns null, the column is set to NULL.
            val _tmp_20: String? =
                Converters
                    .serializeUrls(
                        _tmpAdditional_order_details.trackAndTraceUrls,
                    )
            if (_tmp_20 == null) {
                statement.bindNull(75)
            } else {
                statement.bindString(75, _tmp_20)
            }
            val _tmpEstimatedDelivery: String? = _tmpAdditional_order_details.estimatedDelivery
            if (_tmpEstimatedDelivery == null) {
                statement.bindNull(76)
            } else {
                statement.bindString(76, _tmpEstimatedDelivery)
            }
            // The delivery method goes through the dao's converter only when present. A null
            // method never reaches the converter and becomes NULL.
            val _tmpDeliveryMethod: DeliveryMethod? = _tmpAdditional_order_details.deliveryMethod
            if (_tmpDeliveryMethod == null) {
                statement.bindNull(77)
            } else {
                statement.bindString(77, dao.deliveryMethodToString(_tmpDeliveryMethod))
            }
            // The user address fields are bound as plain text or NULL, in the same order as the
            // additional_order_details__user_address_ columns in the query.
            val _tmpAddition_user_address: UserAddress? = _tmpAdditional_order_details.userAddress
            if (_tmpAddition_user_address != null) {
                val _tmpName: String? = _tmpAddition_user_address.name
                if (_tmpName == null) {
                    statement.bindNull(78)
                } else {
                    statement.bindString(78, _tmpName)
                }
                val _tmpEmail: String? = _tmpAddition_user_address.email
                if (_tmpEmail == null) {
                    statement.bindNull(79)
                } else {
                    statement.bindString(79, _tmpEmail)
                }
                val _tmpPhoneCountryCode: String? = _tmpAddition_user_address.phoneCountryCode
                if (_tmpPhoneCountryCode == null) {
                    statement.bindNull(80)
                } else {
                    statement.bindString(80, _tmpPhoneCountryCode)
                }
                val _tmpPhone: String? = _tmpAddition_user_address.phone
                if (_tmpPhone == null) {
                    statement.bindNull(81)
                } else {
                    statement.bindString(81, _tmpPhone)
                }
                val _tmpAddress1: String? = _tmpAddition_user_address.address1
                if (_tmpAddress1 == null) {
                    statement.bindNull(82)
                } else {
                    statement.bindString(82, _tmpAddress1)
                }
                val _tmpAddress2: String? = _tmpAddition_user_address.address2
                if (_tmpAddress2 == null) {
                    statement.bindNull(83)
                } else {
                    statement.bindString(83, _tmpAddress2)
                }
                val _tmpCity_1: String? = _tmpAddition_user_address.city
                if (_tmpCity_1 == null) {
                    statement.bindNull(84)
                } else {
                    statement.bindString(84, _tmpCity_1)
                }
                val _tmpState_1: String? = _tmpAddition_user_address.state
                if (_tmpState_1 == null) {
                    statement.bindNull(85)
                } else {
                    statement.bindString(85, _tmpState_1)
                }
                val _tmpPostalCode_1: String? = _tmpAddition_user_address.postalCode
                if (_tmpPostalCode_1 == null) {
                    statement.bindNull(86)
                } else {
                    statement.bindString(86, _tmpPostalCode_1)
                }
                val _tmpCountry: String? = _tmpAddition_user_address.country
                if (_tmpCountry == null) {
                    statement.bindNull(87)
                } else {
                    statement.bindString(87, _tmpCountry)
                }
                val _tmpStreetName: String? = _tmpAddition_user_address.streetName
                if (_tmpStreetName == null) {
                    statement.bindNull(88)
                } else {
                    statement.bindString(88, _tmpStreetName)
                }
                val _tmpHouseNumber: String? = _tmpAddition_user_address.houseNumber
                if (_tmpHouseNumber == null) {
                    statement.bindNull(89)
                } else {
                    statement.bindString(89, _tmpHouseNumber)
                }
                val _tmpHouseNumberAddition: String? = _tmpAddition_user_address.houseNumberAddition
                if (_tmpHouseNumberAddition == null) {
                    statement.bindNull(90)
                } else {
                    statement.bindString(90, _tmpHouseNumberAddition)
                }
                // The address type is converted through the dao in the same way as the delivery
                // method, and only when it is non-null.
                val _tmpUserAddressType: UserAddressType? = _tmpAddition_user_address.userAddressType
                if (_tmpUserAddressType == null) {
                    statement.bindNull(91)
                } else {
                    statement.bindString(91, dao.userAddressTypeToString(_tmpUserAddressType))
                }
                val _tmpUserAddressId: String? = _tmpAddition_user_address.userAddressId
                if (_tmpUserAddressId == null) {
                    statement.bindNull(92)
                } else {
                    statement.bindString(92, _tmpUserAddressId)
                }
            } else {
                // With no user address, all fifteen address columns are set to NULL, while the
                // detail columns 70 to 77 keep the values bound above.
                statement.bindNull(78)
                statement.bindNull(79)
                statement.bindNull(80)
                statement.bindNull(81)
                statement.bindNull(82)
                statement.bindNull(83)
                statement.bindNull(84)
                statement.bindNull(85)
                statement.bindNull(86)
                statement.bindNull(87)
                statement.bindNull(88)
                statement.bindNull(89)
                statement.bindNull(90)
                statement.bindNull(91)
                statement.bindNull(92)
            }
        } else {
            // With no extra details at all, every detail and address column from 70 to 92 is set
            // to NULL.
            statement.bindNull(70)
            statement.bindNull(71)
            statement.bindNull(72)
            statement.bindNull(73)
            statement.bindNull(74)
            statement.bindNull(75)
            statement.bindNull(76)
            statement.bindNull(77)
            statement.bindNull(78)
            statement.bindNull(79)
            statement.bindNull(80)
            statement.bindNull(81)
            statement.bindNull(82)
            statement.bindNull(83)
            statement.bindNull(84)
            statement.bindNull(85)
            statement.bindNull(86)
            statement.bindNull(87)
            statement.bindNull(88)
            statement.bindNull(89)
            statement.bindNull(90)
            statement.bindNull(91)
            statement.bindNull(92)
        }
        // The amounts paid through an external provider and by voucher use the same three-column
        // price layout as price, at 93 to 95 and 96 to 98.
        val _tmpTotal_price_paid_with_external_provider: Price? = entity.totalPricePaidWithExternalProvider
        if (_tmpTotal_price_paid_with_external_provider != null) {
            statement.bindString(93, _tmpTotal_price_paid_with_external_provider.currency)
            statement.bindLong(94, _tmpTotal_price_paid_with_external_provider.decimals.toLong())
            statement.bindLong(95, _tmpTotal_price_paid_with_external_provider.minorUnits.toLong())
        } else {
            statement.bindNull(93)
            statement.bindNull(94)
            statement.bindNull(95)
        }
        val _tmpTotal_price_paid_with_voucher: Price? = entity.totalPricePaidWithVoucher
        if (_tmpTotal_price_paid_with_voucher != null) {
            statement.bindString(96, _tmpTotal_price_paid_with_voucher.currency)
            statement.bindLong(97, _tmpTotal_price_paid_with_voucher.decimals.toLong())
            statement.bindLong(98, _tmpTotal_price_paid_with_voucher.minorUnits.toLong())
        } else {
            statement.bindNull(96)
            statement.bindNull(97)
            statement.bindNull(98)
        }
        // Index 99 is the WHERE placeholder, so the row updated is the one whose orderId equals
        // this order's id. If no row matches, the update changes nothing.
        val _tmpOrderId_1: String = entity.orderId
        statement.bindString(99, _tmpOrderId_1)
    }
}
