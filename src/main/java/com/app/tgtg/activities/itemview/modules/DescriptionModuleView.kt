package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import bindings.DescriptionModuleBinding
import com.app.tgtg.R
import itemmodules.BaseModuleView

/**
 * What the item is: its description (or a hint at its type), attribute rows, and the allergens,
 * hygiene report and attachment buttons. The description folds to a few lines; a tap on it
 * unfolds it, and the unfolding is reported to trackEvent.
 */
class DescriptionModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseModuleView(context, attrs) {

    var binding: DescriptionModuleBinding
    private var trackEvent: ((Any?) -> Unit)? = null

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.description_module, this, false).also {
                addView(it)
            }
        binding = DescriptionModuleBinding.bind(view)
        binding.descriptionView.setOnClickListener {
            val text = binding.descriptionText
            val folded = text.maxLines == FOLDED_LINES
            text.maxLines = if (folded) Int.MAX_VALUE else FOLDED_LINES
            if (folded) trackEvent?.invoke(item)
        }
    }

    /** One attribute row showing text. */
    fun createInfoView(text: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.description_info_row, binding.attributesContainer, false)
        (view as TextView).text = text
        return view
    }

    fun setTrackEvent(listener: (Any?) -> Unit) {
        trackEvent = listener
    }

    companion object {
        const val FOLDED_LINES = 4
    }
}
