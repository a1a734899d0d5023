/*
 * Finishes a fade swap on OrderDetailFragment by routing callbackCase to a view: 0 sets a string
 * resource on the title, 1 sets a drawable on the image, and any other value sets a drawable as
 * the image background. newImageId must therefore match the target kind.
 */
package app.orderview.detail

import android.animation.Animator
import androidx.core.content.ContextCompat
import listeners.AnimatorCallback

// Sets the new content on the selected view once the fade-out finished and fades it back in.
class OrderDetailAnimationListener(
    private val receiver: OrderDetailFragment,
    private val newImageId: Int,
    private val callbackCase: Int
) : AnimatorCallback {

    /**
     * The animator argument is ignored; requireContext throws IllegalStateException if the
     * fragment is detached when the callback runs.
     */
    override fun onCallback(animator: Any?) {
        when (callbackCase) {
            TITLE -> {
                receiver.binding.tvTitle.text = receiver.requireContext().getString(newImageId)
                receiver.binding.tvTitle.animate().alpha(1.0f)
            }
            IMAGE -> {
                receiver.binding.ivImage.setImageDrawable(ContextCompat.getDrawable(receiver.requireContext(), newImageId))
                receiver.binding.ivImage.animate().alpha(1.0f)
            }
            else -> {
                receiver.binding.imageBackground.background = ContextCompat.getDrawable(receiver.requireContext(), newImageId)
                receiver.binding.imageBackground.animate().alpha(1.0f)
            }
        }
    }

    companion object {
        private const val TITLE = 0
        private const val IMAGE = 1
    }
}
