package pricing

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
}
