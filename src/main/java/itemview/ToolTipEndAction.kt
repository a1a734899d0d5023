package itemview

import android.view.View

/** Once the tooltip is shown, a tap on it hides it. */
class ToolTipEndAction(private val toolTip: View, private val kind: Int) : Runnable {
    override fun run() {
        toolTip.setOnClickListener { toolTip.visibility = View.GONE }
    }
}
