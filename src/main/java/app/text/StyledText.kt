package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * [text] with its part between the marks "%1$s" and "%2$s" in [style], the marks taken out; a text
 * without them is shown as it is.
 */
fun styledText(text: String, style: SpanStyle): AnnotatedString {
    val start = text.indexOf("%1\$s")
    val end = text.indexOf("%2\$s")
    if (start < 0 || end < start) return AnnotatedString(text)
    return buildAnnotatedString {
        append(text.substring(0, start))
        withStyle(style) { append(text.substring(start + 4, end)) }
        append(text.substring(end + 4))
    }
}
