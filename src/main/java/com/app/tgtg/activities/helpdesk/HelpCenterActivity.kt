/*
 * Reads the redirect from the intent once, before composing. It then draws a full-size column with
 * a header bar whose back arrow goes through the back dispatcher. Below the header it shows the
 * topic's name and the answer's text only when a redirect came with the intent.
 */
package com.app.tgtg.activities.helpdesk

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import app.helpcenter.HelpCenterRedirect
import app.ui.compose.ComposableContent
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.util.ParcelUtils
import base.BaseActivity
import com.app.tgtg.R

/**
 * The help centre, opened at the answer that its extra `redirectToAnswer` (a [HelpCenterRedirect])
 * names, under its topic; back closes it.
 */
class HelpCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the extra is missing or is not a HelpCenterRedirect; the screen then
        // shows only its header.
        val redirect = IntentCompat.getParcelableExtra(intent, "redirectToAnswer", HelpCenterRedirect::class.java)
        setupContent()
        setContent {
            ComposableContent(this) {
                Column(Modifier.fillMaxSize()) {
                    // Going through onBackPressedDispatcher lets any registered back callbacks
                    // handle the press first; with none, the activity finishes.
                    ParcelUtils.headerBar(AppColors.primary, R.string.help_center_title) { onBackPressedDispatcher.onBackPressed() }
                    if (redirect != null) {
                        Column(Modifier.padding(16.dp)) {
                            Text(redirect.topic.name, style = AppTypography.labelStyle)
                            // redirect.answer is a string resource id, because stringResource
                            // takes one, so it is resolved in the current locale.
                            Text(stringResource(redirect.answer), style = AppTypography.bodyStyle)
                        }
                    }
                }
            }
        }
    }
}
