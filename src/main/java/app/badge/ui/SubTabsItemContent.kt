/*
 * Draws one sub-tab's title, taken from tabs.tabs at the given index. The view model's selectedTab
 * holds the chosen index and is shared by all the tabs. A tap writes its own index there, so every
 * tab reading it recomposes and the bold moves to the tapped one.
 */
package app.badge.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import composable.ItemContent
import mycase.MyCaseViewModel
import mycasestate.MyCaseTabs

/** A sub-tab of the "my cases" page: its title, bold while selected; a tap selects it. */
class SubTabsItemContent(val kind: Int, val tabs: MyCaseTabs, val viewModel: MyCaseViewModel) : ItemContent {
    @Composable
    override fun Content(index: Int) {
        val selected = viewModel.selectedTab.intValue == index
        Text(
            tabs.tabs[index],
            Modifier.clickable { viewModel.selectedTab.intValue = index }.padding(12.dp),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
