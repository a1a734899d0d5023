package pricing

import com.app.tgtg.model.remote.payment.Price

/** The price of one item in its currency, as PriceFormatter.format gives it; empty for no price. */
fun displayPrice(price: Price?): String = PriceFormatter.format(price, 1)
