/*
 * Suspends while the view model's preferences data store is edited by a PreferenceEditAction built
 * from proceed, and returns the result of edit.
 */
package app.order.actions

import androidx.datastore.preferences.core.edit

class SuspendCollectCoroutine(
	private val viewModel: OrderViewModel,
	private val proceed: Boolean
) {
	suspend operator fun invoke(): Any = viewModel.dataStore.edit(PreferenceEditAction(proceed))
}
