/*
 * Inflates OrderDetailFragmentBinding as the fragment's view and keeps the binding public so other
 * code can reach its views.
 */
package app.orderview.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.OrderDetailFragmentBinding

/** An order's details: its payment status (app.dispatch.ActionDispatcher kind 7 hides it). */
class OrderDetailFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderDetailFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OrderDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
