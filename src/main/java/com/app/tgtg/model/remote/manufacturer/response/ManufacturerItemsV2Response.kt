package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.ElementMnuV2

/**
 * The manufacturer menu: its elements in order (each element's elementType picks its row), and how
 * highlighted items show ("with_cta", "without_cta", or as a plain item row; with
 * highlightEnabled the item rows leave out their old prices).
 */
@kotlinx.serialization.Serializable
class ManufacturerItemsV2Response(
    val elements: List<ElementMnuV2> = emptyList(),
    val ctaMode: String? = null,
    val highlightEnabled: Boolean = false,
)
