package serverselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.ui.screens.ScreenContent
import com.app.tgtg.R
import server.ServerRepository

/**
 * The backend picker of the login screen (ScreenContent's server picker, an id with no branch of
 * its own): the servers of the environment list, filtered by a search; a tap makes one the server
 * setting, and Confirm closes the picker.
 */
class ServerSelectorDialog : AppCompatDialogFragment() {

    val viewModel: ServerRepository by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent(ScreenContent(this@ServerSelectorDialog, SERVER_PICKER) as @Composable () -> Unit)
        }

    /** The current server's name over a search field, which hands each change of its text to [onSearch]. */
    @Composable
    fun SearchBar(currentServerName: String, onSearch: (String) -> Any?) {
        val search = remember { mutableStateOf("") }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.server_selector_title, currentServerName))
            OutlinedTextField(
                value = search.value,
                onValueChange = {
                    search.value = it
                    onSearch(it)
                },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                placeholder = { Text(stringResource(R.string.server_selector_search)) },
                singleLine = true,
            )
        }
    }

    /** Closes the picker, after [onConfirm]; the tapped server is already the setting. */
    @Composable
    fun ConfirmButton(onConfirm: () -> Unit) {
        Button(
            onClick = {
                onConfirm()
                dismiss()
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            Text(stringResource(R.string.server_selector_confirm))
        }
    }

    private companion object {
        /** ScreenContent has no branch for this id, so it draws the server picker. */
        const val SERVER_PICKER = -1
    }
}
