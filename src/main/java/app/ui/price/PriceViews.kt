/*
 * Draws a price as a rounded pill on the app's primary colour, with an optional icon before the
 * text.
 */
package app.ui.price

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/** The price label of an item card. */
object PriceViews {

    /** The price in white on the app's green, with the icon (a drawable id) before it when there is one. */
    @Composable
    fun priceLabel(modifier: Modifier, priceText: String, icon: Int?) {
        // The caller's modifier comes first, so any size or padding it sets lies outside the
        // coloured background and the inner padding.
        Row(
            modifier = modifier.background(AppColors.primary, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // icon is a drawable resource id, and null draws only the text. The image has no
            // content description, so accessibility services only get the price text.
            if (icon != null) Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(14.dp))
            Text(priceText, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}
