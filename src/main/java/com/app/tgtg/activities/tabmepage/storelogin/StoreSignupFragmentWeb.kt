package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import analytics.AnalyticsScreen
import app.discover3.ViewActions
import livedata.observeEvent as observeChanges
import com.app.tgtg.R
import com.app.tgtg.databinding.StoreLoginBinding
import com.app.tgtg.model.remote.store.requests.StoreSignupRequest
import pririto.AbstractStoreLoginFragment
import pririto.StoreSignupJsInterface
import pririto.viewModel

class StoreSignupFragmentWeb : AbstractStoreLoginFragment(R.layout.store_login) {

    private var _binding: StoreLoginBinding? = null
    private val binding get() = _binding!!

    /** The sign-up page's view model: the flow's own, which holds the page's address. */
    private val signupViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setup lives in onCreateView because the observers and the web view need the binding that
        // is inflated here.
        _binding = StoreLoginBinding.inflate(inflater, container, false)

        signupViewModel.init()

        binding.webView.setActivity(activity)

        // Each URL the view model emits is loaded into the web view, replacing the current page.
        signupViewModel.urlState.observeChanges(viewLifecycleOwner) { url: String ->
            binding.webView.loadUrl(url)
        }

        signupViewModel.errorState.observeChanges(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show()
        }

        // A sign-up the server took closes the flow.
        signupViewModel.signedUp.observeChanges(viewLifecycleOwner) { requireActivity().finish() }

        // Page scripts reach this object under the name "Android". Its close finishes the host
        // activity; the form's submit is tracked and sent (ViewActions kind 6).
        binding.webView.addJavascriptInterface(
            StoreSignupJsInterface(requireActivity(), { requireActivity().finish() }) { storeName, email ->
                signupViewModel.signup = StoreSignupRequest(storeName, email)
                ViewActions(this, 6).invoke()
            },
            "Android",
        )

        // Tracked each time the view is created, so recreating the view records the screen again.
        signupViewModel.trackScreen(AnalyticsScreen.SCREEN_STORE_SIGNUP)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
