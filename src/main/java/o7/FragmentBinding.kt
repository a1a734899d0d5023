package o7

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of the purchase success screen's layout (purchase_success): its root and its card. */
class FragmentBinding(
    val rootView: View,
    val rootLayout: View,
    val content: ViewBinding,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
