/*
 * Implements one function object whose index, fixed at construction, picks which of many unrelated
 * behaviours runs on each invoke. The argument arrives untyped, and each branch casts it to the
 * type it needs, so a wrong kind of value for an index throws ClassCastException. Some branches
 * launch the voucher screen or draw a dashed stroke. Others configure a JSON builder or test which
 * field an address violation names, and several just return Unit.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.DashPathEffect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.emptyPreferences
import app.core.CalendarHelper
import app.ui.theme.AppColors
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation
import kotlinx.serialization.json.JsonBuilder

// Shared callback; the index selects which behaviour runs.
class ActionDispatcher(
    val index: Int
) : (Any?) -> Any? {
    /**
     * Any index outside 0 through 28, including a negative one, falls to the else branch, which
     * tests for the STATE field.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val activity = p1 as Activity
                activity.startActivity(
                    Intent(activity, VoucherActivity::class.java),
                    CalendarHelper.makeDefaultAnimationBundle(activity)
                )
                Unit
            }
            1 -> Unit
            // Corrupted data stores fall back to empty preferences.
            2 -> emptyPreferences()
            3 -> emptyPreferences()
            4 -> emptyPreferences()
            5 -> emptyPreferences()
            6 -> Item.serializer()
            // Scales the value to a fifth, so 10f becomes 2f.
            7 -> (p1 as Float) * 0.2f
            8 -> true
            9 -> Unit
            10 -> (p1 as DiscoverRow).isManufacturer
            11 -> Unit
            12 -> GenericErrorView(p1 as Context, null, 6)
            // Setting ignoreUnknownKeys on the builder lets decoding skip JSON keys that the
            // target class does not declare.
            13 -> {
                (p1 as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            14 -> p1 as Int
            15 -> p1 as Int
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> {
                // Dashed line drawn behind the content.
                val scope = p1 as DrawScope
                val path = Path()
                // A new Path starts at the origin, so this draws a diagonal from top-left to
                // bottom-right; on a 300 by 200 area it runs from 0,0 to 300,200.
                path.lineTo(scope.size.width, scope.size.height)
                val pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f).toComposePathEffect()
                // The 2 dp width is converted with the scope's density, so at density 3 the stroke
                // is 6 px wide.
                scope.drawPath(
                    path,
                    AppColors.dashedLine,
                    style = Stroke(width = with(scope) { 2.dp.toPx() }, pathEffect = pathEffect)
                )
                Unit
            }
            21 -> Unit
            // The safe call turns a null violation into false instead of throwing.
            22 -> (p1 as AddressViolation?)?.field == AddressField.PHONE_COUNTRY_CODE
            23 -> (p1 as AddressViolation?)?.field == AddressField.PHONE_NUMBER
            24 -> (p1 as AddressViolation?)?.field == AddressField.NAME
            25 -> (p1 as AddressViolation?)?.field == AddressField.NAME
            26 -> (p1 as AddressViolation?)?.field == AddressField.STATE
            27 -> (p1 as AddressViolation?)?.field == AddressField.EMAIL
            28 -> (p1 as AddressViolation?)?.field == AddressField.EMAIL
            else -> (p1 as AddressViolation?)?.field == AddressField.STATE
        }
    }
}
