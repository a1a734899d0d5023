/*
 * Turns a click into a close request on the fragment's view model, passing true for caseId 0 and
 * false for anything else.
 */
package app.ralvanix

import com.app.tgtg.activities.postpurchase.ralvanix.RalvaNixFragment
import callback.ResultListener
import postpurchase.CloseClickListener

// caseId 0 closes with true, any other value closes with false.
class RalvaNixClickListener(
  val fragment : RalvaNixFragment,
  val caseId : Int

) : ResultListener {
  override
  /**
   * The view model is read and cast to CloseClickListener on every click, so a model that does not
   * implement it throws.
   */
  fun onResult(externalInput: Any?) {
    when (caseId) {
      0 -> {

        (fragment.viewModel
            .value
            as CloseClickListener)

            .onClose(true)
      }
      else -> {

        (fragment.viewModel
            .value
            as CloseClickListener)

            .onClose(false)
      }
    }
  }
}
