package app.item.holder

import com.app.tgtg.model.remote.item.response.CategoryCard

/** A category card of a menu carousel, with the tag and the span the carousel gives it. */
class CarouselEntry(val tag: Any?, val card: CategoryCard, val span: Int)
