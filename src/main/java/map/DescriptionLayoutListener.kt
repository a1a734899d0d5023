package map

import android.view.View
import androidx.core.view.isVisible
import databinding.SearchBinding

/** The map search's field (kind 0): the places found show while the field has the focus. */
class DescriptionLayoutListener(
    private val view: MapSearchView,
    private val search: SearchBinding,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> search.resultList.isVisible = hasFocus
        }
    }
}
