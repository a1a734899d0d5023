package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
data class CategoryCarouselMnuV2(
    val cards: List<CategoryCard> = emptyList()
) : ElementMnuV2()
