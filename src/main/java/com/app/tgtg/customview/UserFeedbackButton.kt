/*
 * Feedback button that shows one rating icon on a background, chosen by comparing its own
 * feedbackRating with the rating passed to setupViews. The init block sets the defaults and
 * inflates the layout. It then either sets up at once or waits for a layout through a listener.
 * Both helpers read feedbackRating, so it must hold the intended value before setupViews runs.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import databinding.FeedbackButtonBinding
import layout.LayoutChangeListener
import androidx.viewbinding.ViewBindings

class UserFeedbackButton : LinearLayout {
    var feedbackContext: FeedbackContext
    var feedbackRating: FeedbackRating
    var binding: FeedbackButtonBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    init {
        feedbackContext = FeedbackContext.DEFAULT
        feedbackRating = FeedbackRating.NONE
        val inflated = LayoutInflater.from(context).inflate(R.layout.feedback_button, this, false)
        addView(inflated)
        val layout = inflated as LinearLayout
        val icon = ViewBindings.findChildViewById(inflated, 2131362730) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(2131362730))
        binding = FeedbackButtonBinding(layout, layout, icon)
        val newRateType = feedbackRating
        // A new view has usually not been laid out yet, so the listener path is the usual one
        // here. With both ratings NONE, setup gives the neutral outline icon on the green
        // background.
        if (isLaidOut && !isLayoutRequested) setupViews(newRateType)
        else addOnLayoutChangeListener(LayoutChangeListener(this, 1))
    }

    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }

    /**
     * The icon is picked by feedbackRating: filled when newRateType matches it, outline otherwise.
     * For example, HAPPY with newRateType SAD gives the happy outline. Any other rating, NONE
     * included, gives the neutral outline.
     */
    private fun setIcon(newRateType: FeedbackRating) = binding.icon.setImageResource(
        when (this.feedbackRating) {
            FeedbackRating.SAD -> {
                if (newRateType == this.feedbackRating) R.drawable.ic_rating_sad
                else R.drawable.ic_rating_sad_outline
            }

            FeedbackRating.NEUTRAL -> {
                if (newRateType == this.feedbackRating) R.drawable.ic_rating_neutral
                else R.drawable.ic_rating_neutral_outline
            }

            FeedbackRating.HAPPY -> {
                if (newRateType == this.feedbackRating) R.drawable.ic_rating_happy
                else R.drawable.ic_rating_happy_outline
            }

            else -> R.drawable.ic_rating_neutral_outline
        },
    )

    private fun setButton(newRateType: FeedbackRating) {
        binding.container.background = ResourcesCompat.getDrawable(
            this.resources,
            if (newRateType == this.feedbackRating) R.drawable.rate_button_background_green
            else R.drawable.rate_button_background_white_grey,
            null,
        )
    }
}
