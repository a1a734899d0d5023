package com.app.tgtg.activities.login.optin

import android.os.Bundle
import app.login.email.AnimationResultListener
import base.BaseActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.databinding.ActivityOptInBinding

/**
 * The login flow's opt-in step. Its animation is loaded from the assets and handed to
 * AnimationResultListener (kind 1), which sets it on [binding]'s animationView and plays it.
 */
class OptInActivity : BaseActivity() {

    var binding: ActivityOptInBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOptInBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        LottieCompositionFactory.fromAsset(this, "opt_in.json").addListener(AnimationResultListener(this, 1))
    }
}
