/*
 * Shows the email prompt through view binding. Views are inflated in onCreateView, wired and
 * animated in onViewCreated, and released in onDestroyView. Next, skip and text changes all go to
 * the EmailPromptClickHandler class, told apart by its second argument. The entrance hides every
 * element, then fades in the first indicator; that animation's end handler receives the binding,
 * the listener adapter and this fragment.
 */
package com.app.tgtg.activities.postpurchase.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import core.AnimatorCallback
import app.core.TextWatcherAdapter
import app.databinding.EmailPromptBinding
import app.listeners.ClickListenerWrapper
import config.ConfigProvider
import app.postpurchase.email.AnimationEndHandler
import g6.BaseFragment
import app.postpurchase.email.EditorActionHandler
import app.postpurchase.email.EmailPromptClickHandler
import app.postpurchase.email.EmailPromptViewModel

class EmailPromptFragment : BaseFragment() {
    private var _binding: EmailPromptBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException from the !! check.
     */
    val binding: EmailPromptBinding
        get() = _binding!!

    val postPurchaseViewModel: Lazy<ConfigProvider> = activityViewModels<ConfigProvider>()
    val emailViewModel: Lazy<EmailPromptViewModel> = viewModels<EmailPromptViewModel>()
    /**
     * This flag is a fragment field and is reset in onDestroyView. The text watcher is therefore
     * added once to each view this fragment instance creates.
     */
    private var listenerAttached = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and not attached; the fragment manager adds the returned root
        // view to the container.
        _binding = EmailPromptBinding.inflate(
            this.layoutInflater,
            null,
            false,
        )
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views while the fragment instance itself
        // stays alive.
        _binding = null
        this.listenerAttached = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding!!.shakingClickToShowIndicator.text = getString(2132018995)
        binding!!.helpBox.text = getString(2132018993)
        binding!!.skipView.text = getString(2132018994)
        binding!!.nextButton.setOnClickListener(ClickListenerWrapper(EmailPromptClickHandler(this, 0)))
        binding!!.skipView.setOnClickListener(ClickListenerWrapper(EmailPromptClickHandler(this, 1)))
        binding!!.editTextEmailPrompt.setOnEditorActionListener(
            EditorActionHandler(
                this.binding,
                0
            )
        )
        if (!this.listenerAttached) {
            this.listenerAttached = true
            binding!!.editTextEmailPrompt.addTextChangedListener(
                TextWatcherAdapter(EmailPromptClickHandler(this, 2)),
            )
        }
        // The email field starts unable to take focus, fully transparent and at 0.2 horizontal
        // scale. The other elements start at alpha 0.
        binding!!.editTextEmailPrompt.isFocusable = false
        _binding!!.shakingClickToShowIndicator.alpha = 0.0f
        _binding!!.nextButton.alpha = 0.0f
        _binding!!.skipView.alpha = 0.0f
        _binding!!.editTextEmailPrompt.scaleX = 0.2f
        _binding!!.editTextEmailPrompt.alpha = 0.0f
        _binding!!.helpBox.alpha = 0.0f
        val animationListenerAdapter: AnimatorCallback =
            AnimatorCallback()
        // Only the indicator is animated here, from alpha 0 to 1 over 1000 ms. The adapter's
        // animation field is set to AnimationEndHandler before start(), so the handler is in place
        // when the animation ends.
        _binding!!.shakingClickToShowIndicator.animate()
            .alpha(1.0f)
            .setDuration(1000L)
            .setListener(
                animationListenerAdapter.also {
                    it.animation = AnimationEndHandler(_binding!!, animationListenerAdapter, this)
                },
            ).start()
    }

}
