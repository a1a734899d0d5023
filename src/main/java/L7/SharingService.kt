package L7

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

/** Shares a text through the apps the user picks. */
class SharingService() {

    /** The context the share buttons are made in. */
    lateinit var context: Context

    /** The height of the buttons [createButtons] makes. */
    var buttonHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    constructor(context: Context) : this() {
        this.context = context
    }

    /** An intent sending [message] as plain text, with [title] as its subject. */
    fun createShareIntent(message: String, title: String): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, message)
            .putExtra(Intent.EXTRA_SUBJECT, title)

    /** A button per way to share: Instagram, and the system's share sheet; each is tagged with its way. */
    fun createButtons(): List<Button> = listOf(
        INSTAGRAM to com.app.tgtg.R.string.purchase_success_share_instagram,
        OTHER to com.app.tgtg.R.string.purchase_success_share_other,
    ).map { (tag, label) ->
        Button(context).apply {
            this.tag = tag
            text = context.getString(label)
            layoutParams = LinearLayout.LayoutParams(0, buttonHeight, 1f)
        }
    }

    companion object {
        const val INSTAGRAM = "instagram"
        const val OTHER = "other"
    }
}
