/*
 * Shows a list of partners with one of two list composables, picked by an integer kind, and passes
 * the same modifier to either one.
 */
package app.charity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.item.response.Partner
import app.ui.list.DataList
import app.ui.partners.PartnerList

@Composable
fun PartnerListContent(
    kind: Int,
    modifier: Modifier,
    partners: List<Partner>
) {
    // Only kind 0 uses PartnerList; every other value falls through to DataList, which gets the
    // partners as its data.
    when (kind) {
        0 -> {
            PartnerList(
                partners = partners,
                modifier = modifier
            )
        }
        else -> {
            DataList(
                data = partners,
                modifier = modifier
            )
        }
    }
}
