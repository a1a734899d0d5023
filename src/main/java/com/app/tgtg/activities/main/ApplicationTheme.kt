/*
 * Defines one light palette. ApplicationTheme provides it through MaterialTheme, and
 * ApplicationBackground reads its background colour back from that theme.
 */
package com.app.tgtg.activities.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private val ApplicationColors = lightColors(
    primary = Color(0xFF00615F),
    background = Color(0xFFF7F5F2),
    surface = Color.White,
    onBackground = Color(0xFF1A1A1A),
    onSurface = Color(0xFF1A1A1A),
)

/** The app's colours and type for a Compose screen. */
@Composable
fun ApplicationTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = ApplicationColors, content = content)
}

/** The screen's background, filling the screen, under its content. */
@Composable
fun ApplicationBackground(content: @Composable () -> Unit) {
    // Outside ApplicationTheme, MaterialTheme.colors gives Material's default palette rather than
    // ApplicationColors.
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background, content = content)
}
