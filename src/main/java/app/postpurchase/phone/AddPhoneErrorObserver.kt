/*
 * Collects phoneViewModel's error flow, showing each error through collector kind 0.
 */
package app.postpurchase.phone

import com.app.tgtg.activities.postpurchase.phone.AddPhoneNumberFragment

internal suspend fun AddPhoneNumberFragment.observeAddPhoneErrors() {
    phoneViewModel.errorFlow.collect(AddPhoneResultCollector(this, 0))
}
