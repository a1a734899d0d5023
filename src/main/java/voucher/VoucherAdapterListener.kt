package voucher

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The screen listing the referral vouchers: a card's Share and a tap on a card go to the screen's
 * [VoucherViewModel], which answers with the screen's events. The screen must own that view model.
 */
interface VoucherAdapterListener {
    fun onShareClicked(code: String) = voucherViewModel().share(code)

    fun onVoucherClicked(code: String) = voucherViewModel().openDetail(code)

    private fun voucherViewModel(): VoucherViewModel =
        ViewModelProvider(this as ViewModelStoreOwner)[VoucherViewModel::class.java]
}
