package app.profile

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors

/** A screen's error: what went wrong and what the user can do, for the errors it is given. */
class GenericErrorsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val message = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        title.textSize = 18f
        title.gravity = Gravity.CENTER
        message.gravity = Gravity.CENTER
        addView(title)
        addView(message)
    }

    fun setErrors(errors: GenericErrors) {
        setOnClickListener(null)
        when (errors) {
            is GenericErrors.NoResultWithDiscoverSearchAndFilters -> {
                title.setText(R.string.list_no_results_title)
                message.setText(R.string.list_no_results_filters)
                setOnClickListener { errors.onReset() }
            }
            is GenericErrors.NoResultWithDiscoverSearch -> {
                title.setText(R.string.list_no_results_title)
                message.setText(R.string.list_no_results_search)
                setOnClickListener { errors.onReset() }
            }
            GenericErrors.NoResultsWithCurrentLocation -> {
                title.setText(R.string.list_no_results_title)
                message.setText(R.string.list_no_results_location)
            }
            GenericErrors.Offline -> {
                title.setText(R.string.profile_error_offline_title)
                message.setText(R.string.profile_error_offline_message)
            }
            else -> {
                title.setText(R.string.profile_error_generic_title)
                message.setText(R.string.profile_error_generic_message)
            }
        }
    }
}
