/*
 * Decodes a plain ITEM into BasicItem, inflates item_basic into one ItemViewHolder, and binds two
 * delegates to it in turn, the way a recycled row gets a new item. The first item has no
 * displayValue and the second has one. The check is that the view the first bind hides is shown
 * again by the second bind.
 */
package app.item.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.app.tgtg.AppTestRunner
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A list row shows what its item has, also when the row held another item before. */
@RunWith(AppTestRunner::class)
class BasicItemDelegateTest {

    private fun item(id: String, originalPrice: Int?): BasicItem {
        val location = """{"address": {"streetAddress": "Main Street 1", "city": "Copenhagen", "postalCode": "1000"}}"""
        // With a null originalPrice the displayValue field is left out. Otherwise it is appended
        // inside information right after displayPrice, hence the leading comma.
        val value = originalPrice?.let { """, "displayValue": {"currency": "DKK", "minorUnits": $it, "decimals": 2}""" } ?: ""
        return Json { ignoreUnknownKeys = true }.decodeFromString<BasicItem>(
            """{"type": "ITEM", "information": {"type": "MAGIC_BAG", "itemId": "$id", "name": "Bag $id", "coverPicture": {},
               "displayPrice": {"currency": "DKK", "minorUnits": 2500, "decimals": 2}$value},
               "store": {"storeId": "10", "storeName": "Bakery", "storeLocation": $location}, "pickupInterval": {}, "pickupLocation": $location}"""
        )
    }

    @Test
    fun aReusedRowShowsTheOriginalPriceOfAnItemThatHasOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated with no parent, so the holder stands alone and no RecyclerView is involved.
        val holder = ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_basic, null))
        // An empty lambda and an empty list are passed as the remaining arguments. This item has
        // no displayValue, so the original price is hidden.
        BasicItemDelegate(item("1", null)) {}.bindViewHolder(holder, mutableListOf())
        assertEquals(View.GONE, holder.originalPriceText.visibility)
        BasicItemDelegate(item("2", 7500)) {}.bindViewHolder(holder, mutableListOf())
        assertEquals(View.VISIBLE, holder.originalPriceText.visibility)
    }
}
