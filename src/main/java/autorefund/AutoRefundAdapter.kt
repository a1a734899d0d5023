package autorefund

import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity

/** The automatic refund screen's adapter, made for its [activity]. */
class AutoRefundAdapter(val activity: AutoRefundActivity)
