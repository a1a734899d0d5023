/*
 * LiveData mirroring one SharedPreferences key. Becoming active reads the current value and
 * registers a change listener, and becoming inactive unregisters it. Subclasses supply readValue
 * for the stored type, and changes made while inactive are picked up on the next activation.
 */
package app.core

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

abstract class PreferenceLiveData(
    val sharedPrefs: SharedPreferences,
    val key: String,
    val defaultValue: Any?
) : MutableLiveData<Any?>() {

    val listener = PreferenceChangeListener(this)

    abstract fun readValue(defValue: Any?, key: String): Any?

    override fun onActive() {
        value = readValue(defaultValue, key)
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

}
