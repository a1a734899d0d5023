/*
 * Wraps one captured string in a function whose kind picks what to do with it. Kinds 1, 3, 5, 6
 * and 7 set the string as a semantics content description, and kind 0 does the same and also marks
 * the node as an image. Kinds 2 and 4 treat the string as a store-logo URL for an ImageBinding,
 * and any other kind builds a share link from it.
 */
package app.callbacks

import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.core.ItemViewUtils
import app.databinding.ImageBinding
import com.google.firebase.dynamiclinks.DynamicLink

/**
 * Shared callback holding one captured string; [kind] selects which body runs.
 */
class StringCallback(
    @JvmField val text: String,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text
                // Only kind 0 also sets a role (an image) along with the description.
                scope.role = Role.Image
            }
            1 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text
            }
            2 -> {
                val binding = arg as ImageBinding
                // When isEmptyUrl accepts the string, the logo is cleared to a transparent color
                // and no load is started.
                if (ItemViewUtils.isEmptyUrl(text)) {
                    binding.ivStoreLogo.setImageResource(android.R.color.transparent)
                } else {
                    val view = binding.ivStoreLogo
                    ItemViewUtils.loadImage(text, view)
                }
            }
            3 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text
            }
            4 -> {
                val binding = arg as ImageBinding
                // Behaves the same as kind 2, clearing or loading the store logo.
                if (ItemViewUtils.isEmptyUrl(text)) {
                    binding.ivStoreLogo.setImageResource(android.R.color.transparent)
                } else {
                    val view = binding.ivStoreLogo
                    ItemViewUtils.loadImage(text, view)
                }
            }
            5 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text
            }
            6 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text
            }
            7 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text
            }
            else -> {
                // Builds the dynamic share link for the coupon code
                val builder = arg as DynamicLink.Builder
                // The code is concatenated raw into the link query, so it is expected to contain
                // only URL-safe characters.
                val uri = Uri.parse(
                    "https://links.example/?link=https://share.example/campaign/code/" +
                        text +
                        "&apn=APP_PACKAGE_NAME&isi=APP_STORE_ID&ibi=IOS_BUNDLE_ID"
                )
                // The parsed URI goes into the builder's bundle under the key dynamicLink instead
                // of through a builder setter.
                builder.bundle.putParcelable("dynamicLink", uri)
            }
        }
        // Every kind, including the else branch, returns Unit.
        return Unit
    }
}
