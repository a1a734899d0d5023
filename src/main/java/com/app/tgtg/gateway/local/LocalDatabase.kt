/*
 * Declares the Room database of orders and the DAOs that read and write it; Room supplies
 * LocalDatabase_Impl.
 */
package com.app.tgtg.gateway.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.order.room.Converters
import app.order.room.OrderDao
import app.order.room.OrderHistoryDao
import app.order.room.OrderItemDao
import app.order.room.OrderStatusDao
import com.app.tgtg.model.remote.order.Order

/**
 * Order is the only table, and version 1 is also passed to RoomOpenHelper in LocalDatabase_Impl.
 */
@Database(entities = [Order::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class LocalDatabase : RoomDatabase() {
    abstract fun orderDao(): OrderDao

    abstract fun orderItemDao(): OrderItemDao

    abstract fun orderStatusDao(): OrderStatusDao

    abstract fun orderHistoryDao(): OrderHistoryDao
}
