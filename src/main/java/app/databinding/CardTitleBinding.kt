package app.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * The title bar of a discover card: an animation beside a title. Built by hand from the card's
 * views; titleMaxLines is how many lines the title may take.
 */
class CardTitleBinding(
    val rootView: ConstraintLayout,
    val animation: LottieAnimationView,
    val titleContainer: ConstraintLayout,
    val title: AppCompatTextView,
    val titleMaxLines: Int,
) : ViewBinding {

    init {
        title.maxLines = titleMaxLines
    }

    override fun getRoot(): View = rootView
}
