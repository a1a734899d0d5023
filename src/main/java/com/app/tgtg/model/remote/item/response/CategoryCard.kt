/*
 * One card of the small-cards carousel; it keeps only a title.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
class CategoryCard(val title: String? = null)
