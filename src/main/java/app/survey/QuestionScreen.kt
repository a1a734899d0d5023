/*
 * Draws the two screens of a small survey in Compose. Both answer buttons on QuestionScreen
 * navigate the given host to the "Thanks" route, which shows ThanksScreen. The browse button on
 * either screen calls the caller's goToBrowse and does not navigate. The NavHost that owns nav
 * must define a "Thanks" destination, or navigating to it fails.
 */
package app.survey

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.app.tgtg.R

/**
 * The survey's question ("Question" of the survey's graph): an answer goes on to "Thanks", "Browse"
 * leaves the survey through [goToBrowse].
 */
@Composable
fun QuestionScreen(nav: NavHostController, goToBrowse: () -> Unit) {
    // The screen's children are spaced 16dp apart, inside 16dp of padding.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.survey_question))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The yes and no buttons take the same route, so they differ only in their label and
            // the answer chosen is not kept here.
            Button(onClick = { nav.navigate("Thanks") }) { Text(stringResource(R.string.survey_answer_yes)) }
            Button(onClick = { nav.navigate("Thanks") }) { Text(stringResource(R.string.survey_answer_no)) }
        }
        TextButton(onClick = goToBrowse) { Text(stringResource(R.string.survey_browse)) }
    }
}

/** The survey's end ("Thanks"): its button leaves through [goToBrowse]. */
@Composable
fun ThanksScreen(goToBrowse: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.survey_thanks))
        Button(onClick = goToBrowse) { Text(stringResource(R.string.survey_browse)) }
    }
}
