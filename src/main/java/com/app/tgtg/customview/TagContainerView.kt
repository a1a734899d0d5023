/*
 * Compose-backed view that draws a row of item tags through TagRowLayout.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.app.tgtg.model.remote.item.ItemTagInfo
import components.TagRowLayout

class TagContainerView : AbstractComposeView {
    /**
     * Held in Compose state, so assigning a new list recomposes Content; it starts empty, which
     * gives an empty row.
     */
    var tags: List<ItemTagInfo> by mutableStateOf(emptyList())

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    @Composable
    override fun Content() {
        TagRowLayout(this.tags)
    }
}
