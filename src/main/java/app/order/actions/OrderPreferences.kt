package app.order.actions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

// The order screen's preferences in the app's data store (SettingsStore.dataStore).
val FAVORITE_BUSINESS_IDS_KEY = stringSetPreferencesKey("favoriteBusinessIds")
val ORDER_REFRESH_ENABLED_KEY = booleanPreferencesKey("orderRefreshEnabled")
val PROCEED_KEY = booleanPreferencesKey("proceed")

val Preferences.favoriteBusinessIds: Set<String> get() = this[FAVORITE_BUSINESS_IDS_KEY].orEmpty()

val Preferences.orderRefreshEnabled: Boolean get() = this[ORDER_REFRESH_ENABLED_KEY] ?: false

/** The predicate's answer for the flow's current value; null when the flow ends without one. */
suspend fun <T> Flow<T>.awaitPredicate(predicate: (T) -> Boolean): Boolean? = firstOrNull()?.let(predicate)

/** The check's answer for the flow's current value; null when the flow ends without one. */
suspend fun <T> Flow<T>.awaitResult(check: (T) -> Boolean): Boolean? = firstOrNull()?.let(check)

/** Suspends until the stored data meets the predicate, and returns it. */
suspend fun <T> DataStore<T>.awaitState(predicate: (T) -> Boolean): T = data.first(predicate)

/** Sets the proceed preference (SuspendCollectCoroutine's edit). */
class PreferenceEditAction(private val proceed: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[PROCEED_KEY] = proceed
    }
}
