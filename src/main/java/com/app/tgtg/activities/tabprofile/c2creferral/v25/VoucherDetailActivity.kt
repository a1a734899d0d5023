/*
 * Shows one referral voucher as a vertical list of texts built in code. It reads the "code" extra
 * that getStartIntent puts, finds the coupon with that code in the referral data from the view
 * model's repository, and lays out four lines: the title, the code, a claimed line and the
 * share-by date.
 */
package com.app.tgtg.activities.tabprofile.c2creferral.v25

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.core.DateFormatUtils
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import voucher.VoucherViewModel

/** One referral voucher: its code, its state and the date to share it by. */
class VoucherDetailActivity : BaseActivity() {

    private val viewModel: VoucherViewModel by viewModels()

    companion object {
        fun getStartIntent(context: Context, code: String): Intent =
            Intent(context, VoucherDetailActivity::class.java).putExtra("code", code)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = intent.getStringExtra("code")
        val referral = viewModel.repository.getReferralData().mobileUserReferral
        // If no coupon matches, or the code or the referral is null, coupon is null and the
        // claimed line stays empty.
        val coupon = referral?.userReferralCoupons?.firstOrNull { it.code == code }
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        // An unclaimed coupon still gets a TextView, with empty text, so the date is always the
        // fourth line.
        listOf(
            getString(R.string.voucher_detail_title),
            code.orEmpty(),
            if (coupon?.state == CouponCodeState.CLAIMED) getString(R.string.voucher_claimed_title) else "",
            getString(R.string.invite_v25_valid_until, DateFormatUtils.formatDate(referral?.userReferralShareByDateUtc))
        ).forEach { layout.addView(TextView(this).apply { text = it }) }
        setContentView(layout)
        setupWindow()
    }
}
