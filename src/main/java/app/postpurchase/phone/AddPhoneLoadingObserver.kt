/*
 * Collects phoneViewModel's loading flow; any emitted value calls viewModel.finish(false) through
 * collector kind 1.
 */
package app.postpurchase.phone

import com.app.tgtg.activities.postpurchase.phone.AddPhoneNumberFragment

internal suspend fun AddPhoneNumberFragment.observeAddPhoneLoading() {
    phoneViewModel.loadingFlow.collect(AddPhoneResultCollector(this, 1))
}
