/*
 * Shows the last screen of the store flow. On view creation it applies theme-aware window colours
 * with main black, hides the toolbar, and makes its single button finish the host activity.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.applyWindowColorsThemeAware
import com.app.tgtg.R
import com.app.tgtg.databinding.MapBottomSheetBinding
import pririto.AbstractStoreLoginFragment

class PririToSuccessFragment : AbstractStoreLoginFragment(R.layout.map_bottom_sheet) {

    private var _binding: MapBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = MapBottomSheetBinding.inflate(inflater, container, false)
        _binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.applyWindowColorsThemeAware(requireActivity(), R.color.main_black, true)

        toolBar.container.visibility = View.GONE

        // Finishing the activity instead of navigating back closes the whole flow, so back does
        // not return to the form that was just submitted.
        binding.button.setOnClickListener {
            requireActivity().finish()
        }
    }
}
