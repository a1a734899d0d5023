package files

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Opens the file in an app that views mimeType; false when none can (the caller then shows it
 * itself).
 */
fun openFile(context: Context, file: File, mimeType: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(Uri.fromFile(file), mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    } catch (e: RuntimeException) {
        // A file:// URI handed to another app is refused from Android 7 on.
        false
    }
}
