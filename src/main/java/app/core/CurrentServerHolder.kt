/*
 * Holds the current server, parsed from the stored "currentServer" JSON or a default Server. Each
 * construction replaces the companion instance, which throws if read before any construction.
 */
package app.core

import android.content.Context
import app.config.SettingsStore
import com.app.tgtg.model.remote.Server

/**
 * Singleton for the current server.
 */
class CurrentServerHolder(
    val appContext: Context,
    libFile: SettingsStore
) {

    companion object {
        lateinit var instance: CurrentServerHolder
    }

    var retryCount = 0

    var loaded = false

    var server: Server = Server.fromJson(libFile.appsettings.getString("currentServer", null)) ?: Server()

    init {
        instance = this
    }
}
