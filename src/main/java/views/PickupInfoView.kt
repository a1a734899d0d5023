package views

import android.app.Activity

/**
 * The pickup information of an order screen's order.
 */
class PickupInfoView(val activity: Activity)
