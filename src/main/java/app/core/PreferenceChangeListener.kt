/*
 * Reloads the owner's value through readValue when the changed key equals owner.key; changes to
 * other keys are ignored.
 */
package app.core

import android.content.SharedPreferences

class PreferenceChangeListener(
    private val owner: PreferenceLiveData
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == owner.key) {
            owner.setValue(owner.readValue(owner.defaultValue, owner.key))
        }
    }

}
