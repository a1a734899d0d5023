package app.order.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.Flow

@Dao
interface OrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveOrder(order: Order)

    @Query("SELECT * FROM orders WHERE orderId = :orderId")
    suspend fun findOrder(orderId: String?): Order?

    @Update
    suspend fun updateOrder(order: Order)

    @Delete
    suspend fun deleteOrder(order: Order)

    @Query("UPDATE orders SET state = :state WHERE orderId = :orderId")
    suspend fun updateState(state: OrderState, orderId: String?)

    @Query("SELECT * FROM orders WHERE state = :state")
    fun ordersInState(state: OrderState): Flow<List<Order>>
}
