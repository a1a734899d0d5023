package com.app.tgtg.activities.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R

/** The launcher: the app's home, which hosts its tabs. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
