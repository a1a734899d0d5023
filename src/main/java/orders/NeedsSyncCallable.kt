/*
 * Runs as a Callable, so its caller picks the thread; call compiles the update, binds both
 * arguments, and then runs it in a transaction.
 */
package orders

import app.order.room.OrderDaoImpl
import java.util.concurrent.Callable

/** Sets one order's needs-sync flag in the orders table, inside a transaction of its own. */
class NeedsSyncCallable(
    private val dao: OrderDaoImpl,
    private val needsSync: Boolean,
    private val orderId: String?,
) : Callable<Unit> {

    override fun call() {
        val database = dao.database
        val statement = database.compileStatement("UPDATE orders SET needsSync = ? WHERE orderId = ?")
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        statement.bindLong(1, if (needsSync) 1L else 0L)
        if (orderId == null) {
            // In SQL, orderId = NULL matches no row, so a null id updates nothing.
            statement.bindNull(2)
        } else {
            statement.bindString(2, orderId)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.close()
        }
    }
}
