/*
 * Reads the preference as a Long; defaultValue must be a Number, which is converted with toLong.
 */
package app.core

import android.content.SharedPreferences

class LongPreferenceLiveData(
    preferences: SharedPreferences,
    key: String,
    defaultValue: Any?
) : PreferenceLiveData(preferences, key, defaultValue) {

    override fun readValue(defValue: Any?, key: String): Any? {
        return sharedPrefs.getLong(key, (defValue as Number).toLong())
    }

}
