package com.app.tgtg.activities.tabprofile.legal

import accountdetails.ScreenAction
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.legal.handlers.LegalClickListener
import app.legal.handlers.LegalItemAction
import base.BaseActivity
import com.app.tgtg.databinding.ActivityLegalBinding
import legal.LegalHandler

/**
 * The legal screen: the terms, the manufacturer terms and the privacy policy (web pages whose
 * addresses the user's settings give), the open-source licences, the tracking consent and "send me
 * my data" (the privacy action screen).
 */
class LegalActivity : BaseActivity() {

    var binding: ActivityLegalBinding? = null

    val viewModel: LegalHandler by viewModels()

    /** Starts the privacy action screen; it tells its outcome itself. */
    val privacyActionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLegalBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(ScreenAction(this, 15))
        viewModel.loadSettings()
        binding.terms.setOnClickListener(LegalClickListener(this, 0))
        binding.manufacturerTerms.setOnClickListener(LegalClickListener(this, 1))
        binding.backButton.setOnClickListener(LegalClickListener(this, 2))
        binding.sendData.setOnClickListener(LegalItemAction(this, 0))
        binding.privacyPolicy.setOnClickListener(LegalItemAction(this, 1))
        binding.openSource.setOnClickListener(LegalItemAction(this, 2))
        binding.trackingConsent.setOnClickListener(LegalItemAction(this, 3))
    }
}
