/*
 * Hosts a Compose bottom sheet inside a classic view hierarchy. Callers set sheetData,
 * topViewHeight and three callbacks as plain properties. Only sheetData is backed by snapshot
 * state, so assigning it recomposes Content, while the others are picked up at the next
 * composition. Each composition sets the Hidden anchor's height fraction, builds a sheet state and
 * shows BottomSheet only while sheetData is non-null.
 */
package com.app.tgtg.activities.main.fragments.browse.map.bottomSheet

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.StoreInformation
import pricing.PriceFormatter
import kotlinx.coroutines.launch
import app.browse.bottomsheet.MapSheetData
import app.browse.bottomsheet.HideSheetCoroutine
import app.browse.bottomsheet.SheetValue
import ui.BadgeTabBar
import app.core.ItemViewUtils
import util.ScreenUtils

class MapBottomSheet(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    /**
     * Content reads this state, so every write through sheetData triggers a recomposition.
     */
    private val sheetDataState = mutableStateOf<MapSheetData?>(null)
    var sheetData: MapSheetData?
        get() = sheetDataState.value
        set(value) {
            sheetDataState.value = value
        }

    // Height of the view above the sheet, handed to the sheet state
    var topViewHeight: Int = 0

    /**
     * Callbacks default to no-ops, so the sheet can compose before a caller wires them.
     */
    var onHeaderClicked: (StoreInformation) -> Unit = { }
    var onItemCardClicked: (ItemId) -> Unit = { }
    var onSheetHidingCompleted: () -> Unit = { }

    @Composable
    override fun Content() {
        val coroutineScope = rememberCoroutineScope()

        // Without items, the Hidden anchor gets a fraction of the screen height (70 units); otherwise it has none
        val items = this.sheetData?.items
        val isSelectedRestaurantSoldOut = PriceFormatter.isNullOrEmpty(items)
        // Example: if 70 dp converts to 210 px and the screen is 2100 px tall, the fraction is
        // 0.1.
        val quickHideHeightDifference = ItemViewUtils.dpToPx(70).toFloat()
        // Written on every composition and held by SheetValue.Hidden rather than by this view, so
        // a sheet with items resets it to null.
        SheetValue.Hidden.heightFraction = if (isSelectedRestaurantSoldOut) {
            quickHideHeightDifference / ScreenUtils.screenBounds().height()
        } else {
            null
        }

        val sheetState = if (isSelectedRestaurantSoldOut) {
            // The wrapper lambda reads onSheetHidingCompleted only when invoked, so reassigning
            // the property later still takes effect.
            BadgeTabBar.rememberSheetState(topViewHeight, { }, { onSheetHidingCompleted() })
        } else {
            BadgeTabBar.rememberSheetState(topViewHeight, { }, { onSheetHidingCompleted() })
        }

        sheetData?.let {
            // The sheet content ignores the system font scale
            CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
                BottomSheet(sheetState, sheetData, onHeaderClicked, onItemCardClicked)
            }
        }
            ?: run {
                // Remembered hide action; it is not invoked here
                val hideSheet = { coroutineScope.launch(block = HideSheetCoroutine(sheetState)) }
            }
    }
}
