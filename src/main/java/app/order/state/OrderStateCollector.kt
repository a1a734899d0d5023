package app.order.state

import android.content.Context

/**
 * One per process; getInstance returns the same collector for every caller.
 */
class OrderStateCollector private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: OrderStateCollector? = null

        @JvmStatic
        fun getInstance(context: Context): OrderStateCollector =
            instance ?: synchronized(this) {
                instance ?: OrderStateCollector(context.applicationContext).also { instance = it }
            }
    }
}
