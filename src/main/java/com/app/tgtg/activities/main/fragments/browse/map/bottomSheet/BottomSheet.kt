/*
 * Draws the map sheet from BottomSheetState and MapSheetData. The state supplies the peek height,
 * and sheetData supplies the header and the cards. The header falls back from the tapped store's
 * branch name to its plain name, then to the item count. The cards come from a list of per-store
 * lists that is walked in order. A null sheetData still draws a header, showing a count of 0, and
 * draws no cards. Both taps report to the caller's callbacks and change no state here.
 */
package com.app.tgtg.activities.main.fragments.browse.map.bottomSheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.browse.bottomsheet.BottomSheetContent
import app.browse.bottomsheet.BottomSheetState
import app.browse.bottomsheet.ItemCard
import app.browse.bottomsheet.MapSheetData
import app.core.ItemViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The map's sheet: a header with the tapped store (tap: onHeaderClicked) or the number of items,
 * then the items' cards one store after another (ItemCard; tap: onItemCardClicked). Sold-out items
 * are dimmed. No sheet of the tree is a pickup-only one, so the cards show the full pickup text.
 */
@Composable
fun BottomSheet(
    state: BottomSheetState,
    sheetData: MapSheetData?,
    onHeaderClicked: (StoreInformation) -> Unit,
    onItemCardClicked: (ItemId) -> Unit,
) {
    // The content lambda goes in as the third positional argument, followed by the modifier, a
    // shape rounded only at the two top corners, and a white colour.
    BottomSheetContent(
        state.peekHeight,
        state,
        {
            // The selection is null when no store is tapped or sheetData is null; the header is
            // then not clickable and shows the count.
            val selection = sheetData?.selection
            // For example, a selection with a null storeNameAndBranch and a storeName "Bakery"
            // shows "Bakery".
            Text(
                text = selection?.storeNameAndBranch ?: selection?.storeName
                    ?: stringResource(R.string.browse_item_count, (sheetData?.count ?: 0).toString()),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = selection != null) { selection?.let(onHeaderClicked) }
                    .padding(16.dp),
            )
            // The context is read once here and passed to every ItemCard.
            val context = LocalContext.current
            // rememberScrollState keeps the scroll offset across recompositions of the sheet.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Each entry holds one store's items; a null items list draws no cards.
                for (storeItems in sheetData?.items.orEmpty()) {
                    for (item in storeItems) {
                        // The click gets the card's item, and only its itemId goes out.
                        ItemCard(
                            alpha = if (ItemViewUtils.isSoldOut(item)) 0.4f else 1f,
                            onClick = { onItemCardClicked(it.information.itemId) },
                            item = item,
                            context = context,
                            pickupOnly = false,
                        )
                    }
                }
            }
        },
        Modifier,
        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        Color.White,
    )
}
