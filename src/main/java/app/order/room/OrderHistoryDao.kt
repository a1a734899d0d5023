/*
 * Marks an empty interface as a Room DAO with no queries declared.
 */
package app.order.room

import androidx.room.Dao

@Dao
interface OrderHistoryDao
