package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A text size that the user's font scale does not enlarge (as the app's screens that pin the font
 * scale to 1 do), so a one-line text such as a countdown keeps its line.
 */
@Composable
fun textSize(size: TextUnit): TextUnit = (size.value / LocalDensity.current.fontScale).sp
