package viewutils

import android.view.View

/** Runs [action] with the view on each click of [view]. */
fun setOnClickAction(view: View, action: (View) -> Unit) {
    view.setOnClickListener { action(it) }
}
