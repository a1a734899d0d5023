/*
 * Runs MapBottomSheet's hide-completion handling when invoked; variant decides whether sheetData
 * is reset as well.
 */
package app.browse.bottomsheet

import com.app.tgtg.activities.main.fragments.browse.map.bottomSheet.MapBottomSheet

class MapBottomSheetAction(
    val sheet: MapBottomSheet,
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> sheet.onSheetHidingCompleted()
            // the other variant also clears the sheet's data
            else -> {
                sheet.onSheetHidingCompleted()
                // Cleared only after onSheetHidingCompleted has run, so that handler still sees
                // the previous data.
                sheet.sheetData = null
            }
        }
    }
}
