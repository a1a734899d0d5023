package com.app.tgtg.activities.tabprofile.c2creferral.v25

/** What the voucher-sharing screen is told to do by its view model. */
sealed class VoucherEvent {
    /** Offer the voucher of [code] in the share sheet. */
    data class ShowShareSheet(val code: String) : VoucherEvent()

    /** Open the details of the voucher of [code]. */
    data class GoToDetail(val code: String) : VoucherEvent()
}
