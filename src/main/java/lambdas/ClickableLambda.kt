package lambdas

import com.app.tgtg.model.remote.profile.response.C2CRewardDetails

/** A tap on a referral card (kind 7, the card of [details]): runs [onClick]. */
class ClickableLambda(
    @JvmField val kind: Int,
    @JvmField val details: C2CRewardDetails,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
