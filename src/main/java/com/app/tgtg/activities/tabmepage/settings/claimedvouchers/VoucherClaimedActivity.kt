package com.app.tgtg.activities.tabmepage.settings.claimedvouchers

import accountdetails.ScreenAction
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.vouchers.VoucherViewModel
import base.BaseActivity
import databinding.VoucherClaimedBinding
import kotlinx.coroutines.launch

/**
 * Claims the voucher of the extra "code" and shows it, or that the code was refused. Continue
 * leaves the screen as back does; the extra "IS_ONBOARDING" marks a screen opened while
 * onboarding (the back handling, ScreenAction 2, then goes on to discover).
 */
class VoucherClaimedActivity : BaseActivity() {

    lateinit var binding: VoucherClaimedBinding

    val viewModel: VoucherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 2 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 2))
        binding = VoucherClaimedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continueButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        lifecycleScope.launch {
            viewModel.loading.collect { binding.loadingView.visibility = if (it) View.VISIBLE else View.GONE }
        }
        lifecycleScope.launch {
            viewModel.addVoucherResponse.collect { response ->
                if (response != null) {
                    binding.title.visibility = View.VISIBLE
                    binding.voucherName.text = response.voucher?.name
                }
            }
        }
        lifecycleScope.launch {
            viewModel.addVoucherError.collect { binding.errorText.visibility = if (it != null) View.VISIBLE else View.GONE }
        }
        val code = intent.getStringExtra("code")
        if (savedInstanceState == null && code != null) viewModel.addVoucher(code)
    }
}
