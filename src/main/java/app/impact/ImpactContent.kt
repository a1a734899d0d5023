package app.impact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import com.app.tgtg.R

/**
 * An impact screen (CO2e avoided, money saved): the back bar titled [titleRes], then the user's
 * figure [value] with what it means ([textRes]); the loader until the figure has come, the server
 * error if it can't.
 */
@Composable
fun ImpactContent(titleRes: Int, value: String?, textRes: Int, failed: Boolean, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        ParcelUtils.headerBar(AppColors.primary, titleRes, onClick = onBack)
        Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            when {
                value != null -> {
                    Text(value, Modifier.padding(vertical = 24.dp), style = AppTypography.titleStyle)
                    Text(stringResource(textRes), style = AppTypography.labelStyle)
                }
                failed -> Text(stringResource(R.string.server_error), style = AppTypography.labelStyle)
                else -> ParcelUtils.Loader(Modifier.padding(24.dp))
            }
        }
    }
}
