package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.app.tgtg.R

/**
 * A settings row: a title (and a line under it) with a switch. A tap on the row flips the switch
 * and hands the new state to the listener; setToggle only shows a state, without telling it.
 */
class NotificationToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val switch = SwitchCompat(context)
    private var listener: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = (56 * resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        val styled = context.obtainStyledAttributes(attrs, R.styleable.NotificationToggleView)
        titleView.text = styled.getString(R.styleable.NotificationToggleView_toggleTitle)
        titleView.setTextColor(0xFF1B1B1B.toInt())
        val subtitle = styled.getString(R.styleable.NotificationToggleView_toggleSubtitle)
        styled.recycle()
        subtitleView.text = subtitle
        subtitleView.setTextColor(0xFF4A4A4A.toInt())
        subtitleView.visibility = if (subtitle == null) GONE else VISIBLE
        texts.addView(titleView)
        texts.addView(subtitleView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // The row takes the taps, so the switch only shows the state.
        switch.isClickable = false
        switch.isFocusable = false
        addView(switch)
        setOnClickListener {
            switch.isChecked = !switch.isChecked
            listener?.invoke(switch.isChecked)
        }
    }

    fun setToggle(checked: Boolean) {
        switch.isChecked = checked
    }

    fun isToggled(): Boolean = switch.isChecked

    fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
        switch.isEnabled = enabled
        alpha = if (enabled) 1f else 0.4f
    }

    fun setListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }
}
