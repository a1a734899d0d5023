package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.login.LoginViewModel
import app.login.email.EmailAccessLambda
import app.login.email.collectFlow
import base.BaseActivity
import com.app.tgtg.databinding.ActivityEmailAccessBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Sign-in by e-mail, first step: the user's e-mail, to which the server mails a code
 * (EmailAccessLambda: 0 the next screen, 1 a failed request, 2 continue, else back).
 */
class EmailAccessActivity : BaseActivity() {

    var binding: ActivityEmailAccessBinding? = null

    val viewModel: LoginViewModel by viewModels()

    /** The system bars' insets, which pad the header and the content (collectFlow). */
    val donationState = MutableStateFlow(Insets.NONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEmailAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            donationState.value = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets
        }
        lifecycleScope.launch { collectFlow() }
        viewModel.navigation.observe(this, Observer(EmailAccessLambda(this, 0)))
        viewModel.loginResult.observe(this, Observer(EmailAccessLambda(this, 1)))
        binding.continueButton.setOnClickListener(EmailAccessLambda(this, 2))
        binding.backButton.setOnClickListener(EmailAccessLambda(this, 3))
    }

    fun showEmailError(show: Boolean) {
        binding!!.emailError.visibility = if (show) View.VISIBLE else View.GONE
    }
}
