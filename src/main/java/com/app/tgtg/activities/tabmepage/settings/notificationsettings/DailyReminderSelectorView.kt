package com.app.tgtg.activities.tabmepage.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.R

/**
 * One weekday of the daily reminder: shows the day's name and is selected or not. A tap flips the
 * selection and hands it to the listener given to bind; updateSelection only shows a state.
 */
class DailyReminderSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** The day's name as the screen shows it (e.g. in the selected days' summary). */
    val dayName: String
    /** The day's name in analytics events. */
    val trackingName: String
    var isDaySelected = false
        private set
    private var listener: ((Boolean) -> Unit)? = null

    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.DailyReminderSelectorView)
        dayName = styled.getString(R.styleable.DailyReminderSelectorView_dayName) ?: ""
        trackingName = styled.getString(R.styleable.DailyReminderSelectorView_trackingName) ?: dayName
        styled.recycle()
        text = dayName
        gravity = Gravity.CENTER
        setOnClickListener {
            updateSelection(!isDaySelected)
            listener?.invoke(isDaySelected)
        }
        updateSelection(false)
    }

    fun bind(selected: Boolean?, listener: (Boolean) -> Unit) {
        updateSelection(selected ?: false)
        this.listener = listener
    }

    fun updateSelection(selected: Boolean) {
        isDaySelected = selected
        isSelected = selected
        setBackgroundResource(if (selected) R.drawable.reminder_day_selected_background else R.drawable.reminder_day_background)
        setTextColor(if (selected) 0xFFFFFFFF.toInt() else 0xFF00615F.toInt())
    }

    fun setIsEnabled(enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) 1f else 0.4f
    }
}
