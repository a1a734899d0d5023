package app.ui.actions

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.util.ParcelUtils
import com.app.tgtg.model.remote.Server
import serverselector.ServerSelectorDialog

/**
 * The server picker's list: the search's servers ([filteredServers]; all of [serverList] until the
 * first search), the current one selected; a tap makes the tapped one the current server.
 */
@Composable
fun ServerList(
    fragment: ServerSelectorDialog,
    filteredServers: MutableState<List<Server>?>,
    serverList: State<List<Server>?>,
    currentServer: State<Server>,
) {
    val servers = filteredServers.value ?: serverList.value.orEmpty()
    LazyColumn {
        items(servers) { server ->
            ParcelUtils.serverRow(server, server.url == currentServer.value.url) { fragment.viewModel.selectServer(it) }
        }
    }
}
