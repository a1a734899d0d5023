/*
 * ElementMnuV2 subtype with serial name SMALL_CARDS_CAROUSEL; cards default to empty.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("SMALL_CARDS_CAROUSEL")
data class CategoryCarouselMnuV2(
    val cards: List<CategoryCard> = emptyList()
) : ElementMnuV2()
