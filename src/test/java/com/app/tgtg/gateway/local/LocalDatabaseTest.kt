package com.app.tgtg.gateway.local

import androidx.room.Room
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.order.AdditionalOrderInformation
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import com.app.tgtg.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class LocalDatabaseTest {

    @Test
    fun orderIsSavedUpdatedReadAndDeleted() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = database.orderDao()
        val order = Order(
            quantity = 2,
            orderId = "order-1",
            state = OrderState.ACTIVE,
            storeId = "store-1",
            storeName = "Corner Bakery",
            timeOfPurchase = "2024-05-01T10:00:00Z",
            orderType = "MAGIC_BAG",
            pickupLocation = StoreLocation(address = Address(city = "Aarhus", pickupCountry_ = PickupCountry("DK"))),
            totalPrice = Price("DKK", 2, 3900),
            additionalOrderInformation = AdditionalOrderInformation(trackAndTraceUrls = listOf("https://track/1")),
        )

        dao.saveOrder(order)
        dao.updateOrder(order.copy(state = OrderState.REDEEMED, calendarEventId = 7))

        assertEquals(order.copy(state = OrderState.REDEEMED, calendarEventId = 7), dao.findOrder("order-1"))
        dao.updateState(OrderState.CANCELLED, "order-1")
        assertEquals(OrderState.CANCELLED, dao.findOrder("order-1")?.state)
        dao.deleteOrder(order)
        assertNull(dao.findOrder("order-1"))
        database.close()
    }
}
