package com.app.tgtg.activities.tabmepage.contactus

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.di.BaseApplication
import base.BaseActivity
import com.app.tgtg.R
import contact.ContactUsReason
import databinding.ActivityContactUsBinding
import kotlinx.coroutines.launch
import repository.UserRepository
import support.SupportViewModel

/**
 * The contact form: a message to support about what the extra "entryData" names (the reason is
 * picked here when it names none), sent from the user's e-mail; once support has it the screen
 * closes with RESULT_OK.
 */
class ContactUsActivity : BaseActivity() {

    companion object {
        /** Enables or disables each of [views]. */
        @JvmStatic
        fun setViewsEnabled(enabled: Boolean, vararg views: View) {
            views.forEach { it.isEnabled = enabled }
        }
    }

    lateinit var binding: ActivityContactUsBinding

    val viewModel: SupportViewModel by viewModels()

    private var reason: ContactUsReason? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupScreen()
        reason = viewModel.entryData.reason
        if (reason == null) {
            ContactUsReason.entries.forEach { option ->
                binding.reasons.addView(RadioButton(this).apply {
                    setText(reasonText(option))
                    setOnClickListener { reason = option; updateSend() }
                })
            }
        }
        binding.message.doAfterTextChanged { updateSend() }
        val user = (application as BaseApplication).appComponent.userRepositoryProvider.get() as UserRepository
        binding.sendButton.setOnClickListener {
            reason?.let { viewModel.sendRequest(user.currentUser().email.orEmpty(), it, binding.message.text.toString().trim()) }
        }
        lifecycleScope.launch { viewModel.sending.collect { updateSend() } }
        lifecycleScope.launch {
            viewModel.sent.collect { sent ->
                binding.errorText.visibility = if (sent == false) View.VISIBLE else View.GONE
                if (sent == true) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    /** Send is there once a reason is known and a message written, and while none is on its way. */
    private fun updateSend() {
        binding.sendButton.isEnabled = !viewModel.sending.value && reason != null && binding.message.text.isNotBlank()
    }

    private fun reasonText(reason: ContactUsReason): Int = when (reason) {
        ContactUsReason.STORE_SUGGESTION -> R.string.contact_us_reason_store_suggestion
        ContactUsReason.BAD_ORDER_EXPERIENCE -> R.string.contact_us_reason_bad_order_experience
    }
}
