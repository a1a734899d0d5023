package com.app.tgtg.activities.tabmepage.storelogin

import accountdetails.ScreenAction
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.databinding.ActivityStoreLoginBinding

/**
 * The store-login flow's host: its toolbar (which the flow's fragments take over) over the flow's
 * navigation graph (res/xml/store_login_navigation.xml): recommending a store, then its success
 * screen; or, with the extra [EXTRA_SIGNUP] true, the store sign-up web page.
 */
class StoreLoginActivity : BaseActivity() {

    lateinit var binding: ActivityStoreLoginBinding

    fun isBindingInitialized(): Boolean = ::binding.isInitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back as accountdetails.ScreenAction kind 8 has it for this screen.
        onBackPressedDispatcher.addCallback(ScreenAction(this, 8))
        binding = ActivityStoreLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.storeLoginNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        // Set on each create: the controller restores its back stack (after a rotation) once it has the graph.
        val navGraph = navController.navInflater.inflate(R.xml.store_login_navigation)
        if (intent.getBooleanExtra(EXTRA_SIGNUP, false)) {
            navGraph.setStartDestination(R.id.storeSignupFragmentWeb)
        }
        navController.setGraph(navGraph, null)
        if (savedInstanceState == null) {
            // The flow takes the system back first (a pop, or the activity's finish at its start).
            supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(navHostFragment).commit()
        }
    }

    companion object {
        /** Opens the store sign-up page instead of the recommend-a-store form. */
        const val EXTRA_SIGNUP = "SIGNUP"
    }
}
