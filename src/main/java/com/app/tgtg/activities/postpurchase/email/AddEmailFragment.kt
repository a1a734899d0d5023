/*
 * Shows the add-email prompt as Compose content inside a fragment. It gives that content the
 * activity-wide ConfigProvider shared with PostPurchaseActivity and a view model of its own, and
 * sets the window to draw behind the system bars before building the ComposeView.
 */
package com.app.tgtg.activities.postpurchase.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import config.ConfigProvider
import g6.BaseFragment
import app.postpurchase.email.EmailPromptViewModel
import app.ui.screens.ScreenContent
import androidx.core.view.WindowCompat

class AddEmailFragment : BaseFragment() {

    val postPurchaseViewModel: Lazy<ConfigProvider> = activityViewModels<ConfigProvider>()
    /**
     * Scoped to this fragment, so each fragment instance gets its own. Both fields are Lazy, and
     * each builds its view model on first access to .value.
     */
    val addEmailViewModel: Lazy<EmailPromptViewModel> = viewModels<EmailPromptViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        WindowCompat.setDecorFitsSystemWindows(this.requireActivity().window, false)
        val context: Context = this.requireContext()
        return ComposeView(context).apply {
            setContent(content = ScreenContent(this@AddEmailFragment, 17) as @Composable () -> Unit)
        }
    }
}
