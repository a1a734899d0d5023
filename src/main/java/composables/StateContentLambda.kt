/*
 * Adapts a card's content into the three-argument function that an AnimatedVisibility content slot
 * takes, and runs the composable body directly on the composer it is given. The body chooses what
 * to draw from kind. For 8 it draws the special-reward card. Clicking the card opens an activity
 * by its class name. Tapping the card's close label stores a dismissal flag in the view model's
 * card preferences and then sets the shared dismissed state.
 */
package composables

import android.content.Intent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.ProfileFragment
import com.app.tgtg.R
import data.SpecialRewardDismissedCheck

/**
 * The content of a fragment's animated card, by [kind]: 8 the profile's special-reward card, which
 * opens the special rewards and, closed, sets [dismissed] and is kept closed.
 */
class StateContentLambda(
    private val kind: Int,
    private val fragment: ProfileFragment,
    private val dismissed: MutableState<Boolean>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The animated content calls this with the composer of the composition in progress, and
     * changed passes the caller's change flags through to the body.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, Int) function, so it runs on the caller's composer.
        val content: @Composable () -> Unit = { Content() }
        // The compiler cannot check this cast, so it is suppressed, and it holds only for that
        // compiled shape.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Any kind other than 8 matches no branch and draws nothing.
     */
    @Composable
    private fun Content() {
        when (kind) {
            8 -> SpecialRewardCard()
        }
    }

    /**
     * A full-width card with 16 dp outer padding and 12 dp inner padding: the title and text on
     * the left, and a close label on the right.
     */
    @Composable
    private fun SpecialRewardCard() {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable {
                    // The activity is looked up at click time, not at composition; requireActivity
                    // throws if the fragment is detached.
                    val activity = fragment.requireActivity()
                    // An explicit intent built from a class name string; if no such activity is
                    // registered, startActivity throws at click time.
                    activity.startActivity(Intent().setClassName(activity, SPECIAL_REWARDS))
                },
        ) {
            Row(modifier = Modifier.padding(12.dp)) {
                // weight(1f) gives the texts all the width the close label leaves, so long text
                // wraps instead of pushing the label out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = stringResource(R.string.profile_special_reward_title), style = MaterialTheme.typography.titleSmall)
                    Text(text = stringResource(R.string.profile_special_reward_text), style = MaterialTheme.typography.bodyMedium)
                }
                // The label's own clickable takes its taps, so tapping close does not also open
                // the special rewards.
                Text(
                    text = stringResource(R.string.profile_card_close),
                    modifier = Modifier.clickable {
                        // Stores the dismissal under SpecialRewardDismissedCheck.KEY, so the
                        // dismissal persists beyond this composition.
                        fragment.viewModel.cardPreferences.edit().putBoolean(SpecialRewardDismissedCheck.KEY, true).apply()
                        // Setting the shared state recomposes whatever reads it at once.
                        dismissed.value = true
                    },
                )
            }
        }
    }

    private companion object {
        const val SPECIAL_REWARDS = "com.app.tgtg.activities.tabmepage.settings.torlania.TorlaNiaActivity"
    }
}
