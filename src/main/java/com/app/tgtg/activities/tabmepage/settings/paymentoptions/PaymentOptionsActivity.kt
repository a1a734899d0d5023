package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import base.BaseActivity

/** The payment options screen of the settings. */
class PaymentOptionsActivity : BaseActivity()
