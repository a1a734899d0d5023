package app.vouchers

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

/**
 * An action of the vouchers screen, by [kind]. Kind 0 is the add-a-code sheet's button: the code
 * typed in is sent to the server (VoucherViewModel.addVoucher).
 */
class VoucherActions(
    private val activity: VoucherActivity,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(code: String) {
        when (kind) {
            0 -> activity.viewModel.addVoucher(code)
        }
    }
}
