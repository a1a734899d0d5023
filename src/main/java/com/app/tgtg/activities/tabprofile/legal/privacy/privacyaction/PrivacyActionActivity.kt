/*
 * Runs the privacy action named by the ACTION extra once the user confirms. The confirm button
 * hands the action to the view model and locks the screen, and the view model's done result
 * unlocks it and then shows an error, finishes with a toast, or leads to the login screen.
 * isProcessing is true between those two points, for the back handling to read.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction

import accountdetails.ScreenAction
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import app.core.ItemViewUtils
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import databinding.PrivacyActionBinding
import privacy.PrivacyViewModel

/**
 * Confirms and runs a privacy action, the extra ACTION: SEND_DATA mails the user their data,
 * DELETE_ACCOUNT deletes the account and leads to the login screen.
 */
class PrivacyActionActivity : BaseActivity() {

    var binding: PrivacyActionBinding? = null

    val viewModel: PrivacyViewModel by viewModels()

    /** Whether the action is under way (the screens' back handling, ScreenAction 16, reads it). */
    var isProcessing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PrivacyActionBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(ScreenAction(this, 16))
        val action = intent.getStringExtra("ACTION")
        // Any ACTION other than "DELETE_ACCOUNT", null included, gets the send-data texts and
        // outcome, while viewModel.run still receives the raw action string.
        val deleting = action == "DELETE_ACCOUNT"
        binding.title.setText(if (deleting) R.string.privacy_delete_account_title else R.string.privacy_send_data_title)
        binding.message.setText(if (deleting) R.string.privacy_delete_account_message else R.string.privacy_send_data_message)
        binding.confirmButton.setOnClickListener {
            isProcessing = true
            // Disabling the button stops a second tap from starting the action again before done
            // arrives.
            binding.confirmButton.isEnabled = false
            binding.progress.visibility = View.VISIBLE
            viewModel.run(action)
        }
        viewModel.done.observe(this) { done ->
            isProcessing = false
            binding.progress.visibility = View.GONE
            binding.confirmButton.isEnabled = true
            // On false the button is already enabled again, so the user can retry.
            if (!done) {
                ItemViewUtils.showError(this, IllegalStateException(getString(R.string.generic_error_message)))
            } else if (deleting) {
                setResult(Activity.RESULT_OK)
                val intent = Intent(this, LoginActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the task, so back from the login screen cannot
                // return to the deleted account's screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("unauthorized", false)
                intent.putExtra("deleted", true)
                intent.putExtra("fromLogout", false)
                startActivity(intent)
                finish()
            } else {
                Toast.makeText(this, R.string.privacy_send_data_done, Toast.LENGTH_SHORT).show()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
