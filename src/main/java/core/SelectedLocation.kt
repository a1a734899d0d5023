package core

import app.config.SettingsStore

/** The name of the location the user picked for the item lists, or "No selected location". */
fun selectedLocation(): String =
    SettingsStore.appsettings.getString("selectedLocation", null) ?: "No selected location"
