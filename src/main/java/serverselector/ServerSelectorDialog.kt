package serverselector

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.launch
import server.ServerRepository

/**
 * The backend picker of the login screen: lists the servers of the environment list, and a tap
 * makes one the server setting.
 */
class ServerSelectorDialog : AppCompatDialogFragment() {

    private val serverRepository: ServerRepository by activityViewModels()

    private var servers: List<Server> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        lifecycleScope.launch {
            serverRepository.getServers()
                .onSuccess {
                    servers = it
                    adapter.clear()
                    adapter.addAll(it.map { server -> server.name })
                }
                .onFailure { Toast.makeText(requireContext(), R.string.alert_error_no_connection, Toast.LENGTH_SHORT).show() }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.server_selector_title, serverRepository.currentServerHolder.server.name))
            .setAdapter(adapter) { _, which -> serverRepository.selectServer(servers[which]) }
            .create()
    }
}
