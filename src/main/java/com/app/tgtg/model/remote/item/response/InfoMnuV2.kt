/*
 * Menu element MANUFACTURER_STORY_CARD; carries only the inherited elementType.
 */
package com.app.tgtg.model.remote.item.response

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("MANUFACTURER_STORY_CARD")
class InfoMnuV2 : ElementMnuV2()
