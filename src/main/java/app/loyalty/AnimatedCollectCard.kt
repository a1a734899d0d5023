/*
 * Draws a card inset 16 dp at the start, end and bottom but not the top. The card has 12 dp
 * rounded corners, 4 dp elevation and the theme's card background, and CollectCardContent fills
 * it.
 */
package app.loyalty

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CardBackgroundColor

/**
 * Because it is an AnimatedVisibilityScope extension, it can only be invoked inside an animated
 * visibility content block.
 */
val AnimatedCollectCard: @Composable AnimatedVisibilityScope.() -> Unit = {
    val spacing = 16.dp
    Card(
        modifier = Modifier.padding(start = spacing, end = spacing, bottom = spacing).fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        content = CollectCardContent
    )
}
