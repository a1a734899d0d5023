/*
 * Compiles one UPDATE on dao's database and binds the state's enum name and the id; call runs it
 * inside a transaction and closes the statement in the finally block, even when the update throws.
 */
package orders

import app.order.room.OrderDaoImpl
import com.app.tgtg.model.remote.order.OrderState
import java.util.concurrent.Callable

/** Sets one order's state in the orders table, inside a transaction of its own. */
class OrderStateCallable(
    private val dao: OrderDaoImpl,
    private val state: OrderState,
    private val orderId: String?,
    private val kind: Int,
) : Callable<Unit> {

    override fun call() {
        val database = dao.database
        val statement = database.compileStatement("UPDATE orders SET state = ? WHERE orderId = ?")
        statement.bindString(1, state.name)
        if (orderId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, orderId)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // If the update throws, this line is skipped, so endTransaction rolls the change back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }
}
