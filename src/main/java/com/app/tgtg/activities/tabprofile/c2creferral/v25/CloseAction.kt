package com.app.tgtg.activities.tabprofile.c2creferral.v25

import analytics.AnalyticsScreen

/** How the voucher-sharing screen leaves: closed, or opened again on the referral read anew. */
enum class CloseAction {
    CLOSE_ALL,
    RELOAD
}

/**
 * Closes the screen ([CloseAction.CLOSE_ALL]), or ([CloseAction.RELOAD]) opens it again on the
 * referral just kept, as the profile opens it (without reading it once more).
 */
fun InviteFriendsActivity.closeActivity(action: CloseAction) {
    when (action) {
        CloseAction.CLOSE_ALL -> finish()
        CloseAction.RELOAD -> {
            startActivity(intent.putExtra("openedFrom", "Profile"))
            finish()
        }
    }
}

/** The screen's name, as its FAQ dialog reports it. */
val InviteFriendsActivity.screenId: String
    get() = AnalyticsScreen.SCREEN_SEND_VOUCHER.name
