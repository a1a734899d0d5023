/*
 * A LinearLayout that inflates the popup binding and attaches the binding's root to the
 * coordinator it is given. The layout itself is never added there.
 */
package app.order.popup

import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.view.LayoutInflater
import com.app.tgtg.activities.main.MainActivity
import databinding.ComposePopupBinding

class InflatedComposeView(
    context: MainActivity,
    parent: CoordinatorLayout,
) : LinearLayout(context) {
    val binding: ComposePopupBinding

    init {
        // With attachToRoot false, the parent is used only for layout params. The addView below
        // does the attaching.
        val inflatedPopupBinding = ComposePopupBinding.inflate(LayoutInflater.from(context), parent, false)

        parent.addView(inflatedPopupBinding.root)

        binding = inflatedPopupBinding
    }
}
