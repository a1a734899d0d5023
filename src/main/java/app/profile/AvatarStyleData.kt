package app.profile

import androidx.compose.ui.graphics.Color

data class AvatarStyleData(
    val avatar: Int,
    val backgroundColor: Color,
    val foregroundColor: Color,
)
