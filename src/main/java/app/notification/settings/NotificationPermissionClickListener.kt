/*
 * Handles a result callback for the notification explanation screen, choosing what to do only by
 * the action code given at construction and ignoring the callback input. Action 0 asks for
 * notification permission, and every other value finishes the notification step with false.
 */
package app.notification.settings

import android.Manifest
import android.os.Build
import app.callbacks.LambdaDispatcher
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import dialogs.ConfirmDialogBuilder
import callback.ResultListener

class NotificationPermissionClickListener(private val fragment: NotificationExplanationFragment, private val action: Int): ResultListener {
    override fun onResult(externalInput: Any?) {
        when (action) {
            0 -> {
                // From API 33 POST_NOTIFICATIONS is a runtime permission, so the fragment's
                // launcher asks for it; if the launcher is null, nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Before Android 13 there is no runtime permission, so point the user to the settings instead
                    ConfirmDialogBuilder(fragment.requireActivity()).apply {
                        setTitle(R.string.pushOptInDialogTitle)
                        message = fragment.getString(R.string.pushOptInDialogDescription)
                        setPositiveButtonText(R.string.pushOptInDialogButtonSettings)
                        positiveBtnAction = LambdaDispatcher(fragment, 22)
                        setNegativeButtonText(R.string.pushOptInDialogButtonClose)
                        cancelable = false

                        show()
                    }
                }
            }
            else -> {
                // Every non-zero action, such as 1, ends up here.
                val viewModel = fragment.viewModel.value
                viewModel.completeNotificationStep(false)
            }
        }
    }
}
