/*
 * Opens the URL carried by a "TAG_URL" string annotation at the tapped character offset of
 * annotated text. kind picks one of two branches, and both do the same thing.
 */
package app.badge.ui

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

class LinkClickHandler(
    val annotatedString: AnnotatedString,
    val uriHandler: UriHandler,
    val kind: Int,
) : Function1<Int, Unit> {

    override fun invoke(intValue: Int) {
        when (kind) {
            0 -> {
                // With start and end both set to the offset, only annotations covering that
                // character are returned, and only the first is used. For example, a URL
                // annotation over 5 until 12 matches offset 7, but offset 2 matches nothing and no
                // URI is opened.
                val tagRange = annotatedString
                    .getStringAnnotations(tag = "TAG_URL", start = intValue, end = intValue)
                    .firstOrNull()
                if (tagRange != null) {
                    val url = tagRange.item
                    uriHandler.openUri(uri = url)
                }
            }

            else -> {
                val tagRange = annotatedString
                    .getStringAnnotations(tag = "TAG_URL", start = intValue, end = intValue)
                    .firstOrNull()
                if (tagRange != null) {
                    val url = tagRange.item
                    uriHandler.openUri(uri = url)
                }
            }
        }
    }
}
