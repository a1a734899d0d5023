/*
 * A store-recommendation form: each input's text listener copies its text into PririToViewModel,
 * and the Next button sends the collected fields with submitStore. The phone field's country code
 * is prefilled from the user's suggestion. Submit results come back as events: loading disables
 * the button, an error shows a server-error toast, and success navigates to the success fragment.
 * Views are reached through binding, which onCreateView must have filled first.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.extensions.onSingleClickReset
import livedata.observeEvent as observeChanges
import com.app.tgtg.R
import com.app.tgtg.databinding.RecommendStoreBinding
import pririto.AbstractStoreLoginFragment
import pririto.PririToViewModel

class PririToFragment : AbstractStoreLoginFragment(R.layout.recommend_store) {

    private var _binding: RecommendStoreBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    val binding get() = _binding!!

    val viewModel by viewModels<PririToViewModel>()

    /** The form's view model, as the form's text listener (PririToTextListener) reads it. */
    val viewModel2: PririToViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = RecommendStoreBinding.inflate(inflater, container, false)
        _binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is titled only when the base class has initialized it; otherwise the title
        // is skipped.
        if (isToolBarInitialized()) {
            toolBar.title.text = getString(R.string.recommend_store_title)
        }

        binding.emailInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

        // A null suggestion becomes empty, which the next step turns into a bare "+"; for example
        // "45" becomes "+45", while "+45" stays as it is.
        var phoneCountryCodeSuggestion = viewModel.userRepository.getUser().phoneCountryCodeSuggestion ?: ""
        if (!phoneCountryCodeSuggestion.startsWith("+")) {
            phoneCountryCodeSuggestion = "+$phoneCountryCodeSuggestion"
        }
        binding.phoneInput.setCountryCode(phoneCountryCodeSuggestion)
        // The view model keeps the country code without the leading "+"
        viewModel.countryCode = phoneCountryCodeSuggestion.replace("+", "")

        binding.phoneInput.setInputType(InputType.TYPE_CLASS_PHONE)

        // Disables Next while a submit is in flight, so it cannot be sent again while waiting.
        viewModel.submitLoading.observeChanges(viewLifecycleOwner) { isLoading: Boolean ->
            binding.btnNext.isEnabled = !isLoading
        }
        viewModel.submitError.observeChanges(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show()
        }
        viewModel.submitSuccess.observeChanges(viewLifecycleOwner) {
            findNavController().navigate(R.id.pririToSuccessFragment)
        }

        // Each change copies the text into the view model and rechecks Next; the Instagram field,
        // below, only updates the view model.
        binding.firstNameInput.setTextChangeListener { viewModel.firstName = it; updateNextButton() }
        binding.emailInput.setTextChangeListener { viewModel.email = it; updateNextButton() }
        binding.phoneInput.apply {
            setCountryCodeTextChangeListener { viewModel.countryCode = it; updateNextButton() }
            setTextChangeListener { viewModel.phoneNumber = it; updateNextButton() }
        }
        binding.lastNameInput.setTextChangeListener { viewModel.lastName = it; updateNextButton() }
        binding.instagramInput.setTextChangeListener { viewModel.instagram = it }

        binding.btnNext.onSingleClickReset {
            viewModel.submitStore()
        }
    }

    /**
     * Next is enabled only while the first name is non-empty, so clearing it disables Next even
     * with the email and phone filled.
     */
    fun updateNextButton() {
        binding.btnNext.isEnabled = viewModel.firstName.isNotEmpty()
    }
}
