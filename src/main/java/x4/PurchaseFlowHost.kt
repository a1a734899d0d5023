package x4

import o7.PhoneExplanationBinding

/**
 * A screen that hosts the phone explanation and offers, on it, the confirmation that leads to the
 * map (card: the explanation's views).
 */
interface PurchaseFlowHost {
    suspend fun showGoMapConfirmation(card: PhoneExplanationBinding)
}
