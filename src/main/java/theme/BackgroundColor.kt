package theme

import androidx.compose.ui.graphics.Color

/** The background of the app's Compose screens. */
val BackgroundColor = Color(0xFFF7F5F2)
