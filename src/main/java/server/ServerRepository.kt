package server

import androidx.lifecycle.ViewModel
import app.api.createApiService
import app.config.SettingsStore
import app.core.CurrentServerHolder
import com.app.tgtg.model.remote.Server
import data.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ServerRepository(
    val appDispatchers: AppDispatchers,
    val currentServerHolder: CurrentServerHolder,
) : ViewModel() {

    private val _currentServer = MutableStateFlow(currentServerHolder.server)

    /** The server the app uses (the one last selected). */
    val currentServer: StateFlow<Server> = _currentServer

    /** The environment list's servers, asked once per collection; empty when it can't be had. */
    val servers: Flow<List<Server>?> = flow { emit(getServers().getOrDefault(emptyList())) }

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
        _currentServer.value = server
        SettingsStore.appsettings.edit().putString("currentServer", server.toJson()).apply()
    }
}
