/*
 * Keeps the fragment's secondary button's bottom inset matched to each BannerInsets value the
 * source's donationState emits.
 */
package app.ralvanix

import android.widget.Button
import app.core.ItemViewUtils
import com.app.tgtg.activities.postpurchase.ralvanix.RalvaNixFragment
import app.filter.BannerInsets
import explanation.ExplanationSource

// Applies every state from the source to the negative button.
class RalvaNixLoader(
  private val source: ExplanationSource,
  private val fragment: RalvaNixFragment
) {
  suspend fun load() {
    val sourceflow = source.donationState

    // collect suspends until the flow ends or the coroutine is cancelled. The binding is re-read
    // on each emission, so a null binding at that moment throws.
    sourceflow.collect { result: BannerInsets ->
      val negativeButton = fragment.binding!!.secondaryButton as Button

      ItemViewUtils.applyBottomInset(
        negativeButton,
        result.bottom,
      )
    }
  }
}
