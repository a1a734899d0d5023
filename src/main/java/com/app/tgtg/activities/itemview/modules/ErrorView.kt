package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import bindings.ErrorViewBinding
import com.app.tgtg.R

/**
 * Covers the item screen when the item can't be loaded, with a button that tries again.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ErrorViewBinding =
        ErrorViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_error_view, this, false).also { addView(it) })

    var onRetry: (() -> Unit)? = null

    init {
        binding.retryButton.setOnClickListener {
            visibility = GONE
            onRetry?.invoke()
        }
    }

    fun showError() {
        visibility = VISIBLE
    }
}
