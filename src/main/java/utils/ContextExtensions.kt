package utils

import android.app.Activity
import android.content.Context
import app.core.ItemViewUtils
import com.app.tgtg.model.remote.item.response.BasicItem

/** This many dp in pixels of the screen. */
val Int.dp: Int get() = ItemViewUtils.dpToPx(this)

/** Whether the device has a network connection. */
fun Context.isOnline(): Boolean = ItemViewUtils.isOnline(this)

/** Hides the soft keyboard from the activity's window. */
fun Activity.hideKeyboard() = ItemViewUtils.hideKeyboard(this)

/** Whether the item carries the deal-of-the-month tag. */
val BasicItem.isDealOfTheMonth: Boolean get() = itemTags?.any { it.id == "DEAL_OF_THE_MONTH" } == true
