package webclients

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.app.tgtg.activities.webview.WebViewActivity
import java.io.IOException

/**
 * A chrome client for the screen [target]; [kind] says which (1: WebViewActivity, whose page may
 * ask for a file: the user picks an image or takes a photo, and the activity's result hands it to
 * the page's callback).
 */
class WebChromeClientListener(
    private val target: Any,
    private val kind: Int
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        when (kind) {
            1 -> {
                val activity = target as WebViewActivity
                // A chooser still open gets no file; the new one takes its place.
                activity.filePathCallback?.onReceiveValue(null)
                activity.filePathCallback = filePathCallback
                var cameraIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                if (cameraIntent!!.resolveActivity(activity.packageManager) != null) {
                    val photoFile = try {
                        WebViewActivity.createImageFile(activity)
                    } catch (e: IOException) {
                        null
                    }
                    if (photoFile != null) {
                        activity.cameraImageUri = "file:" + photoFile.absolutePath
                        // The camera app writes the photo through the app's file provider (file_paths).
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile))
                    } else {
                        cameraIntent = null
                    }
                }
                val contentIntent = Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                val chooser = Intent(Intent.ACTION_CHOOSER)
                    .putExtra(Intent.EXTRA_INTENT, contentIntent)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, listOfNotNull(cameraIntent).toTypedArray())
                activity.startActivityForResult(chooser, 1)
                return true
            }
            else -> throw AssertionError(kind)
        }
    }
}
