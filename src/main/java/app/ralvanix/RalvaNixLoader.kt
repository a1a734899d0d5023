package app.ralvanix

import android.widget.Button
import app.core.ItemViewUtils
import com.app.tgtg.activities.postpurchase.ralvanix.RalvaNixFragment
import explanation.BannerInsets
import explanation.ExplanationSource
import flowutil.CloseUtils

// Applies every state from the source to the negative button.
class RalvaNixLoader(
  private val source: ExplanationSource,
  private val fragment: RalvaNixFragment
) {
  suspend fun load() {
    val sourceflow = source.donationState

    CloseUtils.collect(sourceflow) { result: BannerInsets ->
      val negativeButton = fragment.binding!!.btnNegative as Button

      ItemViewUtils.applyInsets(
        negativeButton,
        result.insets,
      )
    }
  }
}
