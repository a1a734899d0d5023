package com.app.tgtg.activities.main.fragments.manufacturers.about

import android.os.Bundle
import app.databinding.ManufacturerAboutBinding
import base.BaseActivity

/** The manufacturer tab's about page, opened from its story card: what the products sent by post are. */
class ManufacturerAboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ManufacturerAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
    }
}
