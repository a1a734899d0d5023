/*
 * Reads the preference as a String; defaultValue must be a non-null String, or the cast fails.
 */
package app.core

import android.content.SharedPreferences

class StringPreferenceLiveData(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any?
) : PreferenceLiveData(preferences, key, defaultValue) {

    override fun readValue(defValue: Any?, key: String): Any? {
        return sharedPrefs.getString(key, defValue as String)!!
    }

}
