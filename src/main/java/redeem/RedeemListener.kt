package redeem

/** Told when the user redeems (collects) the order in the collect sheet: a slide to the end or a tap. */
interface RedeemListener {
    fun onRedeem()
}
