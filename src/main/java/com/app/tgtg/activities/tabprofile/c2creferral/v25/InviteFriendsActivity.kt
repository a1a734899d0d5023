/*
 * Shows the user's referral vouchers as a horizontal, page-snapping list, with texts about the
 * reward and how long is left to share. onCreate first inflates the binding and registers
 * observers, then configures the adapter, and fills the texts and coupons only when the repository
 * already holds a mobile referral; otherwise the error view keeps whatever visibility the layout
 * gives it. Vouchers are loaded again unless the screen was opened from "Profile". The FAQ dialog
 * factory is created lazily and shared between the help click and onDestroy.
 */
package com.app.tgtg.activities.tabprofile.c2creferral.v25

import analytics.AnalyticsScreen
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import L7.SharingService
import base.BaseActivity
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.InviteFriendsBinding
import dialog.ActivityIntentFactory
import extensions.observeEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import observers.ObserverWrapper
import tracking.TrackEventListener
import app.core.DateFormatUtils
import voucher.VoucherAdapter
import voucher.VoucherAdapterListener
import voucher.VoucherViewModel

@AndroidEntryPoint
class InviteFriendsActivity : BaseActivity(), VoucherAdapterListener {

    private lateinit var binding: InviteFriendsBinding

    val viewModel: VoucherViewModel by viewModels()

    private lateinit var voucherAdapter: VoucherAdapter

    @Inject
    lateinit var analytics: TrackEventListener

    /** Builds the share of a voucher. */
    val sharingService = SharingService()

    companion object {
        // Formats the quantity string with count used both to pick the plural form and as its
        // argument. It then enlarges the first line without a '%' to the pixel text size of the
        // bodyBold style. Only the size is applied, through AbsoluteSizeSpan, not the weight. If
        // every line has a '%', an empty builder is returned and nothing is shown. Example: for
        // the text "A\nB 3", the bold part is "A" and the span covers 0..1.
        fun InviteFriendsActivity.buildPluralSpan(count: Int, resId: Int): SpannableStringBuilder {
            val text = resources.getQuantityString(resId, count, count)
            val boldPart = text.split("\n").firstOrNull { !it.contains("%") } ?: return SpannableStringBuilder()

            return SpannableStringBuilder().apply {
                append(text)
                val start = text.indexOf(boldPart)
                // Create a dummy TextView to get the 'bodyBold' style sizes
                val dummyTV = TextView(ContextThemeWrapper(this@buildPluralSpan, R.style.bodyBold))
                setSpan(AbsoluteSizeSpan(dummyTV.textSize.toInt()), start, start + boldPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = InviteFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        viewModel.vouchers.observe(this, ObserverWrapper { closeActivity(it) })
        // The handler uses voucherAdapter, which is only assigned further down, so events must not
        // be handled before that assignment.
        viewModel.events.observeEvent(this) { event ->
            when (event) {
                is VoucherEvent.ShowShareSheet -> {
                    voucherAdapter.openActionSheet(event.code)
                }
                is VoucherEvent.GoToDetail -> {
                    startActivity(VoucherDetailActivity.getStartIntent(this, event.code))
                }
            }
        }
        binding.closeButton.setOnClickListener {
            closeActivity(CloseAction.CLOSE_ALL)
        }
        binding.helpText.setOnClickListener {
            // Business-model users get the vNext FAQ page; everyone else gets the FAQ bottom
            // sheet, tagged with these three names.
            if (viewModel.isBusinessModel) {
                lazyDialog.value.openVNextFaqPage()
            } else {
                lazyDialog.value.showBottomSheet(
                    "FAQDialog",
                    "AccountFragment",
                    "openFAQ"
                )
            }
        }
        voucherAdapter = VoucherAdapter(listener = this)
        binding.voucherList.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
            PagerSnapHelper().attachToRecyclerView(this)
        }
        // 85% of the whole physical screen width in pixels, not the window width; for example,
        // 1080 px gives 918f.
        voucherAdapter.itemWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.85f)
        val date =
            DateFormatUtils.formatDate(viewModel.repository.getReferralData().mobileUserReferral?.userReferralShareByDateUtc)
        voucherAdapter.date = date
        binding.voucherList.adapter = voucherAdapter


        viewModel.repository.getReferralData().mobileUserReferral?.let {
            viewModel.trackEvent(AnalyticsScreen.SCREEN_SEND_VOUCHER)
            binding.errorView.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            var span = SpannableStringBuilder()

            // With one day or more left, the "with days" plural is used with that count. Otherwise
            // the "today" plural is used, with the days since the same date as its count.
            val days = DateFormatUtils.daysBetween(
                DateFormatUtils.parseDate(viewModel.repository.getReferralData().mobileUserReferral?.userReferralShareByDateUtc),
                true
            ).toInt()

            span = if (days >= 1) {
                buildPluralSpan(days, R.plurals.expiring_soon_with_days)
            } else {
                buildPluralSpan(
                    DateFormatUtils.daysSince(
                        DateFormatUtils.parseDate(viewModel.repository.getReferralData().mobileUserReferral?.userReferralShareByDateUtc)
                    ).toInt(), R.plurals.expiring_soon_today
                )
            }
            binding.shareText.setText(span)
            binding.inviteText.text = String.format(
                getString(R.string.invite_a_friend_for_x_you_largeinviter).toString(),
                viewModel.formatRewardAmount(baseContext)
            )

            binding.rewardText.text = String.format(
                getString(R.string.when_you_send_a_voucher_and_they_pick_it_up_v2_inviter).toString(),
                viewModel.formatRewardAmount(baseContext)
            )

            // The coupon list is replaced as a whole, so the full redraw from notifyDataSetChanged
            // is needed.
            voucherAdapter.coupons = it.userReferralCoupons
            voucherAdapter.notifyDataSetChanged()
        }

        // A missing value also triggers a load; only the exact "Profile" skips it and relies on
        // the repository data read above.
        val openedFrom = viewModel.savedStateHandle.get<String?>("openedFrom")
        if (openedFrom != "Profile") {
            // Loading is set before the coroutine starts. Running in viewModelScope lets the load
            // outlive this activity instance.
            viewModel.loading.value = true
            viewModel.viewModelScope.launch {
                viewModel.loadVouchers()
            }
        }
        setupWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading value here builds the dialog factory even if the help text was never tapped.
        if (lazyDialog.value.isShowing) {
            lazyDialog.value.dismiss()
        }
        backPressedCallback.remove()
    }

    /**
     * Built on first use, so the factory is only created once screenId can be read.
     */
    private val lazyDialog = lazy {
        ActivityIntentFactory(this@InviteFriendsActivity, screenId)
    }
}
