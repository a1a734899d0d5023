package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** Painters for the images that cards load from the server. */
object ImagePainters {

    /** The image at imageUrl, loaded by Coil; it draws nothing while loading or when there is none. */
    @Composable
    fun ImageBlock(imageUrl: String?): Painter = rememberAsyncImagePainter(imageUrl)
}
