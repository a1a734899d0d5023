package app.itemview.callbacks

import android.view.View
import android.view.ViewTreeObserver
import bindings.DescriptionModuleBinding
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView

/**
 * Runs once the description module is laid out (kind 1): a description longer than the folded
 * height is folded, so a tap unfolds it.
 */
class DescriptionLayoutListener(
    private val observed: View,
    private val module: DescriptionModuleView,
    private val binding: DescriptionModuleBinding,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            1 -> {
                observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val text = binding.descriptionText
                if (text.lineCount > DescriptionModuleView.FOLDED_LINES) {
                    text.maxLines = DescriptionModuleView.FOLDED_LINES
                }
            }
        }
    }
}
