/*
 * Implements LocalDatabase for Room: it creates and opens the SQLite file with its single orders
 * table, points the invalidation tracker at that table, wipes it in clearAllTables and hands out
 * one DAO of each kind. Room calls createOpenHelper while building the database. The open callback
 * creates the table on first use, and onOpen stores the connection and starts change tracking
 * before any registered callback runs.
 */
package com.app.tgtg.gateway.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.order.room.OrderDao
import app.order.room.OrderDaoImpl
import app.order.room.OrderHistoryDao
import app.order.room.OrderItemDao
import app.order.room.OrderStatusDao

// Room's implementation of LocalDatabase: Room.databaseBuilder finds it by this name.
class LocalDatabase_Impl : LocalDatabase() {
    /**
     * Built on the first call and then kept, so every caller shares one OrderDaoImpl bound to this
     * database.
     */
    private val orderDao: OrderDao by lazy { OrderDaoImpl(this) }

    /**
     * The other three DAOs are likewise made once, on their first call, and reused.
     */
    private val orderItemDao: OrderItemDao by lazy { object : OrderItemDao {} }

    private val orderStatusDao: OrderStatusDao by lazy { object : OrderStatusDao {} }

    private val orderHistoryDao: OrderHistoryDao by lazy { object : OrderHistoryDao {} }

    /**
     * Room calls this while building the database; the returned helper opens the file only when a
     * connection is first asked for.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 must equal the @Database version. RoomOpenHelper compares it and the two hash
        // strings with what the file stores, to choose between creating, migrating or just opening
        // it.
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The columns must match how Room maps Order, so a change to Order's fields needs
                // this statement, the version and the hashes changed together. orderId as primary
                // key makes a second row with the same id clash.
                db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT, `confirmationEmail` TEXT, `foodHandlingInstruction` TEXT, `buffetHandlingInstruction` TEXT, `canUserSupplyPackaging` INTEGER NOT NULL, `packagingOption` TEXT NOT NULL, `isRated` INTEGER NOT NULL, `canBeRated` INTEGER NOT NULL, `itemCollectionInfo` TEXT, `itemId` TEXT, `itemName` TEXT, `storeTimeZone` TEXT, `quantity` INTEGER NOT NULL, `overallRating` INTEGER, `orderId` TEXT NOT NULL, `state` TEXT NOT NULL, `storeBranch` TEXT, `storeId` TEXT NOT NULL, `storeName` TEXT, `timeOfPurchase` TEXT NOT NULL, `isBuffet` INTEGER NOT NULL, `canShowBestBeforeExplainer` INTEGER NOT NULL, `orderType` TEXT NOT NULL, `pickupWindowChanged` INTEGER NOT NULL, `paymentMethodDisplayName` TEXT, `cancelledOrRefundedAtUtc` TEXT, `redeemedAtUtc` TEXT, `supportReqCreatedAtUtc` TEXT, `expectedBankDays` INTEGER NOT NULL, `paymentState` TEXT, `cancellingEntity` TEXT, `isSupportAvailable` INTEGER NOT NULL, `isExcludedFromExpenseRating` INTEGER NOT NULL, `needsSync` INTEGER, `hasCollectionTimeChanged` INTEGER NOT NULL, `hasCollectionStateChanged` INTEGER NOT NULL, `calendarEventId` INTEGER NOT NULL, `hasDynamicPrice` INTEGER, `invitationId` TEXT, `redeemingUserId` TEXT, `isDonation` INTEGER NOT NULL, `isEligibleForReward` INTEGER NOT NULL, `hasMultiplePayments` INTEGER NOT NULL, `cover_currentUrl` TEXT, `cover_pictureId` TEXT, `logo_currentUrl` TEXT, `logo_pictureId` TEXT, `pickup_intervalStart` TEXT, `pickup_intervalEnd` TEXT, `information` TEXT, `streetAddress` TEXT, `city` TEXT, `county` TEXT, `postalCode` TEXT, `stateOrProvince` TEXT, `isoCode` TEXT, `countryName` TEXT, `latitude` REAL, `longitude` REAL, `currency` TEXT, `decimals` INTEGER, `minorUnits` INTEGER, `total_price_currency` TEXT NOT NULL, `total_price_decimals` INTEGER NOT NULL, `total_price_minorUnits` INTEGER NOT NULL, `redeem_intervalStart` TEXT, `redeem_intervalEnd` TEXT, `store_logo_currentUrl` TEXT, `store_logo_pictureId` TEXT, `additional_order_details_charityItemDescription` TEXT, `additional_order_details_manifestUrl` TEXT, `additional_order_details_nameOfRedeemer` TEXT, `additional_order_details_pickupDocumentHasBeenGenerated` INTEGER, `additional_order_details_redeemedAt` TEXT, `additional_order_details_trackAndTraceUrls` TEXT, `additional_order_details_estimatedDelivery` TEXT, `additional_order_details_deliveryMethod` TEXT, `additional_order_details__user_address_name` TEXT, `additional_order_details__user_address_email` TEXT, `additional_order_details__user_address_phoneCountryCode` TEXT, `additional_order_details__user_address_phone` TEXT, `additional_order_details__user_address_address1` TEXT, `additional_order_details__user_address_address2` TEXT, `additional_order_details__user_address_city` TEXT, `additional_order_details__user_address_state` TEXT, `additional_order_details__user_address_postalCode` TEXT, `additional_order_details__user_address_country` TEXT, `additional_order_details__user_address_streetName` TEXT, `additional_order_details__user_address_houseNumber` TEXT, `additional_order_details__user_address_houseNumberAddition` TEXT, `additional_order_details__user_address_userAddressType` TEXT, `additional_order_details__user_address_userAddressId` TEXT, `external_total_price_currency` TEXT, `external_total_price_decimals` INTEGER, `external_total_price_minorUnits` INTEGER, `voucher_total_price_currency` TEXT, `voucher_total_price_decimals` INTEGER, `voucher_total_price_minorUnits` INTEGER, PRIMARY KEY(`orderId`))")
            }

            // Runs on a destructive migration; registered callbacks are told only after the table
            // is gone.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `orders`")
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                // Runs only for a newly created file, after createAllTables.
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored and the tracker set up before user callbacks run, so
                // any query they make works and is tracked.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, "1cd4d5a3a0a9b825acd9a6b1a534b93f", "1cd4d5a3a0a9b825acd9a6b1a534b93f")
        // A null name in config gives an in-memory database.
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    /**
     * Watches only the orders table, with no shadow tables or views, so observed queries on orders
     * rerun after writes.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "orders")

    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // If execSQL throws, endTransaction rolls the delete back, because success was never
            // set.
            beginTransaction()
            db.execSQL("DELETE FROM `orders`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint moves the deletion out of the write-ahead log. VACUUM runs only
            // outside an enclosing transaction, since SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    override fun orderDao(): OrderDao = orderDao

    override fun orderItemDao(): OrderItemDao = orderItemDao

    override fun orderStatusDao(): OrderStatusDao = orderStatusDao

    override fun orderHistoryDao(): OrderHistoryDao = orderHistoryDao
}
