package com.app.tgtg.activities.tabprofile.impact.moneysaved

import base.BaseActivity

/** The profile's money-saved impact screen. */
class MoneySavedActivity : BaseActivity()
