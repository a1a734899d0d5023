package app.discover2

import androidx.fragment.app.Fragment

/**
 * The search results shown in the discover tab's search panel, under the tag "FRAGMENT_SEARCH".
 * reset clears the query, so the next search starts from an empty one.
 */
class SearchFragment : Fragment() {

    var query: String = ""
        private set

    fun reset() {
        query = ""
    }
}
