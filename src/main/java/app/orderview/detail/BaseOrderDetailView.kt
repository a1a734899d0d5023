package app.orderview.detail

import android.content.Context
import android.content.res.Resources
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.order.Order
import documents.DocumentType
import java.io.File

/**
 * What an order screen's detail block does on its taps, on the screen that shows it: copying the
 * order id, the collection and food handling texts, help, cancelling and the order's documents.
 * A subclass binds the order.
 */
abstract class BaseOrderDetailView(private val activity: CharityOrderActivity) {

    var order: Order? = null

    val context: Context
        get() = activity

    val resources: Resources
        get() = activity.resources

    abstract fun bindOrder(order: Order)

    fun copyOrderId(orderId: String) {
        activity.copyOrderId(orderId)
    }

    fun onItemCollectionInfoClick() {
        order?.itemCollectionInfo?.let { showText(it) }
    }

    fun onNeedHelpClick() {
        showText(context.getString(R.string.charity_order_need_help))
    }

    /** The charity order screen opens no store page: a charity order's store has none. */
    @Suppress("UNUSED_PARAMETER")
    fun onStorePageClick(order: Order) = Unit

    fun showHowToBuffetDialog(allergyInfo: String, isBuffet: Boolean, allergyCallback: (() -> Unit)?) {
        val builder = AlertDialog.Builder(activity).setMessage(allergyInfo)
        if (isBuffet) builder.setTitle(R.string.generic_buffet)
        builder.setPositiveButton(android.R.string.ok) { _, _ -> allergyCallback?.invoke() }
        builder.show()
    }

    /** Asks before the order is cancelled. */
    fun onCancelActionClick() {
        activity.showConfirmDialog(
            R.string.charity_order_cancel_title,
            R.string.charity_order_cancel_yes,
            R.string.charity_order_cancel_no,
            context.getString(R.string.charity_order_cancel_message),
        )
    }

    /** Opens the document, kept as a file of the app's cache named by order and type. */
    fun onDocumentLinkClick(url: String, documentType: DocumentType, orderId: String?) {
        val id = orderId ?: return
        val file = File(context.cacheDir, "${id}_${documentType.name}.pdf")
        activity.openDocument(file, url, documentType, OrderId(id))
    }

    private fun showText(text: String) {
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}
