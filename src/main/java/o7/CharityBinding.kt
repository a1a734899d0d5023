package o7

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of the purchase success screen's charity layout (purchase_success_charity). */
class CharityBinding(
    val rootView: View,
    val animationView: View,
    val shareButton: View,
    val nextButton: View,
    val description: View,
    val image: View,
    val rootLayout: View,
    val shareContainer: View,
    val bottomText: View,
    val success: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
