package toolbar

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity

/**
 * A screen's top bar. Its back button (the merged listener's kind 6) goes back in [activity], the
 * screen that shows it. Nothing in the tree describes the rest of the bar.
 */
class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val activity: ComponentActivity
        get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<ComponentActivity>()
            .first()
}
