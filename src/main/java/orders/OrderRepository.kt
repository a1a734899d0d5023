package orders

import android.content.Context
import app.api.ApiService
import app.core.CalendarHelper
import app.network.ApiException
import app.order.room.OrderDao
import app.order.room.OrderDaoImpl
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.tasks.enqueueRedeem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * The user's orders: read from the server and kept in the local database.
 */
class OrderRepository(
    private val apiService: ApiService,
    val orderDao: OrderDao,
    val context: Context,
) {

    /**
     * With fromCache the stored order is returned when there is one; otherwise, and when none is
     * stored, the order is fetched from the server and stored.
     */
    suspend fun getOrder(orderId: String, fromCache: Boolean): Result<Order> {
        if (fromCache) {
            orderDao.findOrder(orderId)?.let { return Result.success(it) }
        }
        return apiService.getOrder(orderId).map { it.order }.onSuccess { orderDao.saveOrder(it) }
    }

    /**
     * The stored orders still to be collected, once the server's have been compared with them:
     * those the device lacks are stored, and those it keeps as still to collect that the server no
     * longer has so (cancelled or collected meanwhile) are read again; an order kept here otherwise,
     * such as a collect still to be sent, stays as it is. Emits again whenever the stored orders change.
     */
    fun getPendingOrders(): Flow<List<Order>> = orderDao.ordersInState(OrderState.ACTIVE)
        .onStart {
            apiService.getActiveOrders().onSuccess { result ->
                result.orders.filter { orderDao.findOrder(it.orderId) == null }.forEach { orderDao.saveOrder(it) }
                val active = result.orders.map { it.orderId }.toSet()
                orderDao.ordersInState(OrderState.ACTIVE).first().filter { it.orderId !in active }.forEach { refreshOrder(it.orderId) }
            }
        }

    // --- orders: the order screen's calls ---

    // The stored orders' DAO as Room's generated class, which the order sync helpers take.
    val converters: OrderDaoImpl
        get() = orderDao as OrderDaoImpl

    /** The order as the server has it now, stored again. */
    suspend fun refreshOrder(orderId: String): Result<Order> = getOrder(orderId, false)

    /** Stores the order as given (the screen's copy of it). */
    suspend fun save(order: Order) = orderDao.saveOrder(order)

    /**
     * Asks the server to cancel the order: SUCCESS, or why it refused (already cancelled, past the
     * cancel deadline); null when the server could not be asked.
     */
    suspend fun cancelOrder(orderId: String): CancelOrderState? =
        apiService.cancelOrder(orderId, CancelOrderRequest()).getOrNull()?.state

    /**
     * Drops what the device keeps for the order's pickup once it is gone: the stored order keeps
     * calendarEventId (0: none) as its calendar event.
     */
    suspend fun deleteOrder(orderId: String, calendarEventId: Int) {
        val stored = orderDao.findOrder(orderId) ?: return
        stored.calendarEventId = calendarEventId
        orderDao.updateOrder(stored)
    }

    /** Keeps quantity as the quantity of the stored orders of the item. */
    suspend fun updateItemQuantity(itemId: String, quantity: Int) = orderDao.updateItemQuantity(itemId, quantity)

    /**
     * Removes the order's pickup event from the device's calendar (the reminder it gives); the
     * stored order keeps none.
     */
    suspend fun clearInvitationAndReminderCalendarNotifications(calendarEventId: Int, orderId: String) {
        CalendarHelper.removeCalendarEvent(context, calendarEventId)
        deleteOrder(orderId, 0)
    }

    /** With sync, adds the order's pickup to the device's calendar: the event's id (else the order's own). */
    fun saveCalendarEvent(order: Order, sync: Boolean): Int =
        if (sync) CalendarHelper.addPickupToCalendar(context, order, null) else order.calendarEventId

    // --- redeems that couldn't reach the server, sent later by RedeemWorker ---

    /**
     * Redeems ("collects") the order at the server and stores the redeemed order it answers.
     * isListView tells whether the collect was made from the order list rather than its screen.
     * When the server can't be reached, the stored order is kept as REDEEMED with needsSync set
     * and RedeemWorker is enqueued to send it later; the kept order is the result then. An answer
     * of the server's (the order redeemed, or refused) is the result as it is.
     */
    suspend fun collect(orderId: String, isListView: Boolean, request: RedeemOrderRequest?): Result<Order> {
        val result = apiService.redeemOrder(orderId, request ?: RedeemOrderRequest(isListView))
            .map { it.order }
            .onSuccess { orderDao.saveOrder(it) }
        val error = result.exceptionOrNull() ?: return result
        val order = orderDao.findOrder(orderId)
        if (error is ApiException || order == null) return result
        val kept = order.copy(state = OrderState.REDEEMED, needsSync = true)
        orderDao.saveOrder(kept)
        enqueueRedeem(context)
        return Result.success(kept)
    }

    /**
     * Sends the redeems kept for later. True once none is left: each one sent, or answered by the
     * server (one it refuses is not sent again); false while the server can't be reached.
     */
    suspend fun canRedeem(): Boolean {
        val pending = orderDao.ordersInState(OrderState.REDEEMED).first().filter { it.needsSync == true }
        for (order in pending) {
            val error = apiService.redeemOrder(order.orderId, RedeemOrderRequest()).exceptionOrNull()
            if (error != null && error !is ApiException) return false
            orderDao.updateOrder(order.copy(needsSync = false))
        }
        return true
    }
}
