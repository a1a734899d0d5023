/*
 * Draws the referral invitation until its close button is pressed, keeping that choice only in
 * composition state.
 */
package app.discover2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.app.tgtg.R

/**
 * The friend-referral popup over the discover tab: its invitation and a close button, which takes
 * the popup away.
 */
@Composable
fun C2CReferralPopup(fragment: Fragment) {
    // Remembered state lives only while the popup stays in composition; leaving and coming back
    // shows it again.
    var shown by remember { mutableStateOf(true) }
    // Once closed, the function emits nothing, so the column and its button disappear.
    if (!shown) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(24.dp),
    ) {
        Text(text = stringResource(R.string.discover_referral_popup), color = Color(0xFF212121))
        // Setting shown to false triggers recomposition, which then stops at the early return.
        Button(onClick = { shown = false }) {
            Text(text = stringResource(R.string.discover_close))
        }
    }
}
