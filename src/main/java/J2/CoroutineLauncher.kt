package J2

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.core.CallbackUrlSpan
import com.app.tgtg.R
import webview.WebViewLauncher

/** Texts that end in a link to a web page (the privacy policy under the tracking consent). */
object CoroutineLauncher {

    /**
     * The text [textRes], a space and the link text [linkRes], which opens [url] in the app's web
     * view.
     */
    fun createLinkText(textRes: Int, linkRes: Int, context: Context, url: String): CharSequence {
        val link = context.getString(linkRes)
        val text = SpannableStringBuilder(context.getString(textRes)).append(' ')
        val start = text.length
        text.append(link)
        val onClick = {
            (context as? Activity)?.let { WebViewLauncher.open(it, "privacy", url, R.string.legal_privacy_policy_title) }
            Unit
        }
        text.setSpan(CallbackUrlSpan(context, onClick, url), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /**
     * Shows [text] in [textView] with its links tappable. [onClick], when given, runs on a tap of
     * the text itself; [defaults] is the compiled call's mask of the parameters left at their
     * defaults.
     */
    fun setClickableText(textView: TextView, text: CharSequence, onClick: (() -> Unit)?, defaults: Int) {
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
        onClick?.let { action -> textView.setOnClickListener { action() } }
    }
}
