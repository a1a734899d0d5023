package com.app.tgtg.activities.login.email

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.badge.ui.CallbackDispatcher
import app.login.LoginViewModel
import app.login.email.AnimationResultListener
import app.login.email.EmailCodeAccessLambda
import app.login.email.EmailCodeEditorActionListener
import app.login.email.collectFlow
import base.BaseActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.databinding.ActivityEmailCodeAccessBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Sign-in by e-mail, second step: the code the server mailed to the e-mail of the extra "email"
 * (EmailCodeAccessLambda: 0 the next screen, 1 a failed check, 3 clear, else back).
 */
class EmailCodeAccessActivity : BaseActivity() {

    var binding: ActivityEmailCodeAccessBinding? = null

    val viewModel: LoginViewModel by viewModels()

    /** Wrong codes entered so far. */
    var attempts = 0

    /** The system bars' insets, which pad the header and the content (collectFlow). */
    val donationState = MutableStateFlow(Insets.NONE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEmailCodeAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            donationState.value = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets
        }
        lifecycleScope.launch { collectFlow() }
        binding.codeTitle.text = getString(R.string.login_code_title, viewModel.email)
        // The mailed letter's animation, played twice once loaded (AnimationResultListener kind 0).
        LottieCompositionFactory.fromAsset(this, "letter_blob.json").addListener(AnimationResultListener(this, 0))
        binding.codeInput.setOnEditorActionListener(EmailCodeEditorActionListener(this, binding.codeInput))
        // Six characters send the code by themselves (CallbackDispatcher kind 11).
        binding.codeInput.doAfterTextChanged { CallbackDispatcher(11, this, binding.codeInput).invoke(it) }
        viewModel.navigation.observe(this, Observer(EmailCodeAccessLambda(this, 0)))
        viewModel.loginResult.observe(this, Observer(EmailCodeAccessLambda(this, 1)))
        binding.clearButton.setOnClickListener(EmailCodeAccessLambda(this, 3))
        binding.backButton.setOnClickListener(EmailCodeAccessLambda(this, 4))
        binding.noCodeButton.setOnClickListener(EmailCodeAccessLambda(this, 2))
    }
}
