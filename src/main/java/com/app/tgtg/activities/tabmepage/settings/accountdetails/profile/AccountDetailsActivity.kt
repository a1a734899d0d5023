/*
 * Hosts the account overview in one fragment container. The back callback (ScreenAction kind 0)
 * and the view model's events (AccountDetailsCallback kind 0) are wired in onCreate, while the
 * result of a screen started through deleteAccountLauncher goes to AccountDetailsCallback kind 1.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import accountdetails.ScreenAction
import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import accountdetails.AccountDetailsCallback
import accountdetails.AccountViewModel
import accountprofile.AccountOverviewFragment
import app.ui.event.SingleEvent
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.databinding.ActivityAccountDetailsBinding

/**
 * The user's account details: the overview (AccountOverviewFragment) first. A delete request
 * (AccountViewModel.events) opens the privacy action screen, whose deletion closes this one.
 */
class AccountDetailsActivity : BaseActivity() {

    val viewModel: AccountViewModel by viewModels()

    /**
     * Registered as a field, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    val deleteAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Passes on only whether the started screen ended with RESULT_OK; any other result code,
        // including a plain back, becomes false.
        AccountDetailsCallback(this, 1).invoke(SingleEvent(it.resultCode == Activity.RESULT_OK))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityAccountDetailsBinding.inflate(layoutInflater).root)
        onBackPressedDispatcher.addCallback(ScreenAction(this, 0))
        viewModel.events.observe(this, Observer(AccountDetailsCallback(this, 0)))
        // After recreation the fragment manager restores the overview itself, so adding it again
        // would stack a second copy. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, AccountOverviewFragment())
                .commitNow()
        }
    }
}
