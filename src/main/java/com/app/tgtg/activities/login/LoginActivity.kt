package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import app.core.CalendarHelper
import base.BaseActivity
import com.adyen.checkout.ui.core.a_2
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.databinding.ActivityLoginBinding

/**
 * The login screen: where a user who is not logged in starts (a new install, a logout, a deep link
 * that needs a user). It leads to the sign-in by e-mail. Its extras tell where it was opened from
 * (FIRST_RUN, FROM_DEEP_LINK, FROM_WIDGET, fromLogout, unauthorized, deleted).
 */
class LoginActivity : BaseActivity() {

    var binding: ActivityLoginBinding? = null

    /** When the current run of taps on the logo began (0: none), and how many it has. */
    var lastTapTime = 0L
    var tapCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // Seven quick taps on the logo open the server selector.
        binding.logo.setOnClickListener(a_2(this, 7))
        binding.emailButton.setOnClickListener {
            startActivity(Intent(this, EmailAccessActivity::class.java), CalendarHelper.makeDefaultAnimationBundle(this))
        }
    }
}
