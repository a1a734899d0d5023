package settings

import android.icu.util.LocaleData
import android.icu.util.ULocale

/** The user's display preferences that the device's region sets. */
object UserPreferences {

    fun getInstance(): UserPreferences = this

    /** Weights in pounds rather than kilograms: the region's measurement system is the US one. */
    val usesImperialUnits: Boolean
        get() = LocaleData.getMeasurementSystem(ULocale.getDefault()) == LocaleData.MeasurementSystem.US
}
