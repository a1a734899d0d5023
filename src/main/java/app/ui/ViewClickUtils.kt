package app.ui

import android.view.View

object ViewClickUtils {

    /** Hands each click on the view to handler. */
    @JvmStatic
    fun setClickHandler(view: View, handler: (View) -> Any?) {
        view.setOnClickListener { handler(it) }
    }
}
