package orderhistory

import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.order.room.OrderDao

class OrderRepositoryImpl(
    val apiService: ApiService,
    val orderDao: OrderDao,
) : ViewModel()
