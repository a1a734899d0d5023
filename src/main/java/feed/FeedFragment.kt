package feed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FeedBinding

/**
 * A modular feed: its sections' elements in a list. It keeps the elements seen (position to id),
 * and, when an element's action leaves it, the section and scroll to come back to.
 */
class FeedFragment : Fragment() {

    val visibleItems = HashMap<String, String>()
    var currentSection: String? = null
    var savedSection: String? = null
    var savedLayoutState: Parcelable? = null
    var restoreScroll = false
    var isNavigating = false
    var binding: FeedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FeedBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        isNavigating = false
        if (restoreScroll) {
            restoreScroll = false
            binding?.recyclerView?.layoutManager?.onRestoreInstanceState(savedLayoutState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Opens an element's action, a link into the app. */
    fun openAction(actionData: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionData)).setPackage(requireContext().packageName))
    }
}
