package com.app.tgtg.activities.tabmepage.contactus.autorefund

import base.BaseActivity

/** The contact-us screen for an automatic refund. */
class AutoRefundActivity : BaseActivity()
