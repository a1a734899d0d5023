package map

import consumers.ValueCallback

/**
 * The map search's field and buttons: 3, the text after an edit is searched; 4, the clear button
 * empties the field; 5, the search button goes to the first place found.
 */
class MapSearchCallback(
    private val view: MapSearchView,
    private val kind: Int,
) : ValueCallback {

    override fun onValue(type: Any?) {
        when (kind) {
            3 -> view.search(type.toString())
            4 -> view.binding.searchLayout.searchField.text.clear()
            5 -> view.showResult(0)
        }
    }
}
