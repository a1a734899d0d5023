/*
 * Handles editor actions from text inputs on several screens, with the type fixed at construction
 * deciding how the target is cast and which action runs. The email prompt, edit-data and
 * hidden-stores types treat a released Enter key or the done action as a submit and return true,
 * so the event is consumed. The search-and-filter type hands the action id to SearchAndFilterView
 * and returns false, and every other type value is treated as the checkout address fragment.
 */
package app.postpurchase.email

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.customview.xmlcheckoutaddressfragment.XmlCheckoutAddressFragment
import databinding.EmailPromptBinding
import databinding.HiddenStoresBinding

/**
 * Editor action listener shared by several screens.
 * 
 * The 'type' parameter selects the screen whose code path is executed.
 */
class EditorActionHandler(private val target: Any, private val type: Int) : TextView.OnEditorActionListener {
  
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
      when (this.type) {
        TYPE_EMAIL_PROMPT -> {
          // Enter key or "done" submits the email
          val binding = target as EmailPromptBinding
          // Because && binds tighter than ||, IME_ACTION_DONE submits even with a null event,
          // while a key event counts only when it is ACTION_UP of KEYCODE_ENTER, so a press and
          // release submit once.
          if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            binding.submitButton.performClick()
          }
          return true
        }
        TYPE_EDIT_DATA -> {
          val activity = target as EditDataActivity
          if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.submitChanges()
          }
          return true
        }
        TYPE_HIDDEN_STORES -> {
          val binding = target as HiddenStoresBinding
          if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            (binding.searchButton as Button).performClick()
          }
          return true
        }
        TYPE_SEARCH_AND_FILTER -> {
          SearchAndFilterView.handleEditorAction(target as SearchAndFilterView, actionId)
          return false
        }
        else -> {
          val fragment = target as XmlCheckoutAddressFragment
          // For the next action the fragment's onImeNext runs before afterImeNext; returning false
          // lets the TextView's default action handling still run.
          when {
            actionId == EditorInfo.IME_ACTION_NEXT -> {
              fragment.onImeNext()
              fragment.afterImeNext()
            }
            actionId == EditorInfo.IME_ACTION_DONE -> {
              fragment.onImeDone()
            }
          }
          return false
        }
      }
  }

  companion object {
    /** EmailPromptFragment email input */
    const val TYPE_EMAIL_PROMPT = 0
    /** EditDataActivity input */
    const val TYPE_EDIT_DATA = 1
    /** HiddenStoresActivity input */
    const val TYPE_HIDDEN_STORES = 2
    /** SearchAndFilterView input */
    const val TYPE_SEARCH_AND_FILTER = 3
    /** XmlCheckoutAddressFragment input */
    const val TYPE_XML_CHECKOUT_ADDRESS = 4
  }
}
