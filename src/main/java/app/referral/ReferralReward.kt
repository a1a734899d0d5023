package app.referral

/** What the inviter gets for a voucher a friend uses, as the share message shows it. */
class ReferralReward(val amount: String)
