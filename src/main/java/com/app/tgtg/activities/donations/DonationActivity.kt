package com.app.tgtg.activities.donations

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.donation.ui.DonationClickHandler
import app.donation.ui.DonationFlowCollector
import app.donation.ui.DonationViewModel
import app.donation.ui.ItemFetcher
import app.donation.ui.LayoutReadyListener
import app.donation.ui.PaymentFetcher
import app.filter.BannerInsets
import base.BaseActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import databinding.ActivityDonationBinding
import extensions.setOnSafeClickListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import payment.PaymentFragment
import pricing.PriceFormatter

/**
 * The donation screen, opened from the Discover tab's donation card with the extra "donation" (the
 * donation item's id): the item as the server has it, and its donate button, which opens the
 * item's checkout as a donation (DonationClickHandler). Once laid out, the bottom bar slides in and
 * reveals the texts and the header art (LayoutReadyListener kind 0). The payment sheet that the
 * checkout leads to is told of the provider's redirects (the return URL
 * adyencheckout://donation.example) and results.
 */
class DonationActivity : BaseActivity() {

    lateinit var binding: ActivityDonationBinding
    val viewModel: DonationViewModel by viewModels()

    /** The space that the system bars take at the top and bottom of the screen. */
    val insetsFlow = MutableStateFlow(BannerInsets(0, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            insetsFlow.value = BannerInsets(bars.bottom, bars.top)
            insets
        }
        lifecycleScope.launch { DonationFlowCollector(this@DonationActivity).collect() }

        binding.ibBackContainer.setOnSafeClickListener(DonationClickHandler(this, 0))
        // The button works once the donation is loaded (DonationClickHandler reads it).
        binding.btnPositive.isEnabled = false
        binding.btnPositive.setOnSafeClickListener(DonationClickHandler(this, 1))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(0, binding.root, this))

        // Without a donation there is nothing to show.
        val itemId = intent.getStringExtra("donation")
        if (itemId == null) {
            finish()
            return
        }
        lifecycleScope.launch { load(itemId) }
    }

    /** Loads the donation item and the user's ways to pay; both are needed to donate. */
    private suspend fun load(itemId: String) {
        val item = ItemFetcher(viewModel, itemId).fetch().getOrElse {
            showError()
            return
        }
        show(item)
        if (PaymentFetcher(viewModel).fetch().isFailure) {
            showError()
            return
        }
        binding.btnPositive.isEnabled = true
    }

    private fun show(item: BasicItem) {
        binding.donationName.text = item.information.name
        binding.donationStore.text = item.store.storeName
        binding.donationDescription.text = item.information.description
        binding.bottomLayout.donationPrice.text = PriceFormatter.format(item.information.displayPrice, 1)
    }

    private fun showError() {
        binding.errorText.visibility = View.VISIBLE
    }

    /** Returns null when no payment sheet is showing. */
    fun getPaymentFragment(): PaymentFragment? =
        supportFragmentManager.findFragmentByTag("PaymentFragment") as? PaymentFragment

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The provider's redirect back to the app goes on to the payment sheet.
        getPaymentFragment()?.handleIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1245 are passed on to the payment sheet.
        if (requestCode == 1245) {
            getPaymentFragment()?.onPaymentResult(resultCode, data)
        }
    }
}
