package L7

import android.content.Intent

/** Shares a text through the apps the user picks. */
class SharingService {

    /** An intent sending [message] as plain text, with [title] as its subject. */
    fun createShareIntent(message: String, title: String): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, message)
            .putExtra(Intent.EXTRA_SUBJECT, title)
}
