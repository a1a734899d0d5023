package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.filter.FilterViewModel
import app.postpurchase.email.EditorActionHandler
import com.app.tgtg.R

/**
 * The search box of the item lists with its filter and location buttons. A search action on the
 * keyboard reports whether there is text to search for; cancel shows while a search is on.
 */
class SearchAndFilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val searchBox: EditText
    val filterBox: View
    val filterButton: ImageButton
    val locationButton: ImageButton
    private val cancelButton: Button

    private var onSearch: ((Boolean) -> Unit)? = null

    /** A search is on: the cancel button shows. */
    var isSearchOn: Boolean = false
        set(value) {
            field = value
            cancelButton.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** A filter is on: the filter button shows itself activated. */
    var isFilterOn: Boolean = false
        set(value) {
            field = value
            filterButton.isActivated = value
        }

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.view_search_and_filter, this)
        searchBox = ViewCompat.requireViewById<EditText>(this, R.id.search_edit_text)
        filterBox = ViewCompat.requireViewById<View>(this, R.id.filter_box)
        filterButton = ViewCompat.requireViewById<ImageButton>(this, R.id.filter_button)
        locationButton = ViewCompat.requireViewById<ImageButton>(this, R.id.location_button)
        cancelButton = ViewCompat.requireViewById<Button>(this, R.id.search_cancel_button)
        searchBox.setOnEditorActionListener(EditorActionHandler(this, EditorActionHandler.TYPE_SEARCH_AND_FILTER))
    }

    /** The search box as the discover tab lays it out. */
    val searchView: View
        get() = searchBox

    private var filterViewModel: FilterViewModel? = null

    /** The filter state a search writes its text into. */
    fun setViewModel(viewModel: FilterViewModel) {
        filterViewModel = viewModel
    }

    /** Search mode shows the cancel button. */
    fun setSearchMode(searching: Boolean) {
        isSearchOn = searching
    }

    fun setOnSearchListener(listener: (Boolean) -> Unit) {
        onSearch = listener
    }

    fun setOnFilterListener(listener: () -> Unit) {
        filterButton.setOnClickListener { listener() }
    }

    fun setOnLocationBtnListener(listener: () -> Unit) {
        locationButton.setOnClickListener { listener() }
    }

    /** Cancel empties the box, then tells the listener. */
    fun setOnCancelListener(listener: () -> Unit) {
        cancelButton.setOnClickListener {
            searchBox.setText("")
            listener()
        }
    }

    companion object {
        /** The keyboard's search or done action searches for the box's text. */
        @JvmStatic
        fun handleEditorAction(view: SearchAndFilterView, actionId: Int) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                view.filterViewModel?.let { it.filtersRepository.filter.searchText = view.searchBox.text.toString() }
                view.onSearch?.invoke(view.searchBox.text.isNotBlank())
            }
        }
    }
}
