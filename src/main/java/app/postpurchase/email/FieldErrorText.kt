package app.postpurchase.email

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColors
import com.app.tgtg.R

/**
 * A prompt field's error, shown while [errorCode] is not 0: kind 0 for the e-mail field, kind 1 for
 * the phone number.
 */
@Composable
fun FieldErrorText(kind: Int, errorCode: MutableIntState) {
    if (errorCode.intValue != 0) {
        val message = if (kind == 0) R.string.my_profile_edit_wrong_email else R.string.login_error_wrong_mobile
        Text(stringResource(message), color = AppColors.error)
    }
}
