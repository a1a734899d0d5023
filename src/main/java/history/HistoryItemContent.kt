package history

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composable.ItemContent

/** A row of the badge history list: the entry at the row's index, as text. */
class HistoryItemContent(val items: List<*>, val activity: Activity, val kind: Int) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        Text(items[index].toString(), Modifier.padding(16.dp))
    }
}
