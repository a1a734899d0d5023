/*
 * Immutable record pairing an optional impression object and view with their horizontal and
 * vertical positions.
 */
package app.item.holder

import android.view.View

data class MnuImpressionsElementV2(
    val leanImpressionObject: LeanImpressionObject?,
    val view: View?,
    val horPos: Int,
    val vertPos: Int
)
