package app.ui.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.app.tgtg.activities.main.ApplicationBackground
import com.app.tgtg.activities.main.ApplicationTheme

/** A Compose screen of [activity]: its content in the app's theme, over the screen's background. */
@Composable
fun ComposableContent(activity: ComponentActivity, content: @Composable () -> Unit) {
    ApplicationTheme {
        ApplicationBackground(content)
    }
}
