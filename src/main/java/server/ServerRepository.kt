package server

import androidx.lifecycle.ViewModel
import app.api.createApiService
import app.config.SettingsStore
import app.core.CurrentServerHolder
import com.app.tgtg.model.remote.Server
import data.AppDispatchers
import kotlinx.coroutines.withContext

class ServerRepository(
    val appDispatchers: AppDispatchers,
    val currentServerHolder: CurrentServerHolder,
) : ViewModel() {

    /** The servers the environment list offers, asked of the current server. */
    suspend fun getServers(): Result<List<Server>> = withContext(appDispatchers.io) {
        createApiService(currentServerHolder).getEnvironmentList().map { it.environments }
    }

    /**
     * Makes [server] the current server and keeps it as the setting "currentServer", which the
     * app's API is built against when it next starts.
     */
    fun selectServer(server: Server) {
        currentServerHolder.server = server
        SettingsStore.appsettings.edit().putString("currentServer", server.toJson()).apply()
    }
}
