package app.order.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.config.SettingsStore
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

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

    @Query("UPDATE orders SET quantity = :quantity WHERE itemId = :itemId")
    suspend fun updateItemQuantity(itemId: String, quantity: Int)

    // An invitation's order once its calendar event and reminders are cleared (InvitationUpdateCoroutine):
    // it keeps no calendar event, then no invitation.
    @Query("UPDATE orders SET calendarEventId = 0 WHERE invitationId = :invitationId")
    suspend fun updateInvitation(invitationId: String)

    @Query("UPDATE orders SET invitationId = NULL WHERE invitationId = :invitationId")
    suspend fun deleteInvitation(invitationId: String)

    // --- orders: the brief of each order (what the refund and cancel popups tell of it), kept in
    // the app's settings beside the orders table ---

    /** Keeps the order's brief, in place of the one kept before for the same order. */
    suspend fun fetchBriefOrder(briefOrder: BriefOrder) {
        val kept = briefOrders().filter { it.orderId != briefOrder.orderId } + briefOrder
        SettingsStore.appsettings.edit()
            .putString(BRIEF_ORDERS, Json.encodeToString(ListSerializer(BriefOrder.serializer()), kept))
            .apply()
    }

    /** The briefs kept, oldest first. */
    fun briefOrders(): List<BriefOrder> =
        SettingsStore.appsettings.getString(BRIEF_ORDERS, null)
            ?.let { Json.decodeFromString(ListSerializer(BriefOrder.serializer()), it) }
            .orEmpty()

    companion object {
        const val BRIEF_ORDERS = "briefOrders"
    }
}
