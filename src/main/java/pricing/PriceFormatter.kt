package pricing

import android.view.View
import extensions.setOnSafeClickListener
import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

object PriceFormatter {

    /**
     * The price of perItem items in its currency, in the device's locale; empty for no price.
     */
    @JvmStatic
    fun format(price: Price?, perItem: Int): String {
        if (price == null) return ""
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(price.currency)
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(BigDecimal.valueOf(price.minorUnits.toLong() * perItem, price.decimals))
    }

    /**
     * The price in its currency; with roundFractionDigit 1 a whole amount drops its zero fraction
     * ("39" rather than "39.00").
     */
    @JvmStatic
    fun formatPrice(price: Price?, roundFractionDigit: Int): String {
        if (price == null) return ""
        val format = NumberFormat.getCurrencyInstance()
        format.currency = Currency.getInstance(price.currency)
        val whole = price.decimals == 0 || price.minorUnits % BigDecimal.TEN.pow(price.decimals).toInt() == 0
        val digits = if (roundFractionDigit == 1 && whole) 0 else price.decimals
        format.minimumFractionDigits = digits
        format.maximumFractionDigits = digits
        return format.format(BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals))
    }

    /** A distance in kilometres: metres under 1 km ("850 m"), else kilometres to one decimal ("1.2 km"). */
    @JvmStatic
    fun formatDistance(distance: Double): String =
        if (distance < 1.0) "${Math.round(distance * 1000)} m" else String.format("%.1f km", distance)

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    fun hasItems(collection: Collection<*>?): Boolean = isNotEmpty(collection)

    @JvmStatic
    fun setOnClick(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    @JvmStatic
    /** A tap on [view] runs [action] with the view. */
    fun setClickAction(view: View, action: (Any?) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    fun setClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    /** Shows the view, or takes it out of the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    /** The merged click helper: [view]'s taps run [action], one tap at a time (extensions.setOnSafeClickListener). */
    @JvmStatic
    fun setOnSafeClickListener(view: View, action: (View) -> Any?) {
        view.setOnSafeClickListener(action)
    }
}
