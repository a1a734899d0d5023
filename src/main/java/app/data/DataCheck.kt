package app.data

import androidx.datastore.preferences.core.Preferences
import app.order.actions.PROCEED_KEY

/** Whether the proceed preference (PreferenceEditAction's) is set. */
object DataCheck : (Preferences) -> Boolean {
    override fun invoke(preferences: Preferences): Boolean = preferences[PROCEED_KEY] ?: false
}
