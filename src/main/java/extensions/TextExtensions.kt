package extensions

import com.app.tgtg.model.remote.payment.Price
import pricing.PriceFormatter

/** The price in its currency; decimalAfter 1 drops the zero fraction of a whole amount. */
fun Price?.formatPrice(decimalAfter: Int): String = PriceFormatter.formatPrice(this, decimalAfter)

/** The opening anchor tag that links to this URL; the text that uses it closes the tag. */
fun String.urlForLinking(): String = "<a href=\"$this\">"
