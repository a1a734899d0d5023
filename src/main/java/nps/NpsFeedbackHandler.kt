package nps

import app.list.ItemListener

/** The manufacturer menu's rating row: the rating the user picks goes to [onRating]. */
class NpsFeedbackHandler(private val onRating: (Int) -> Unit) : ItemListener {
    override fun onPositionChanged(position: Int) {
        onRating(position)
    }
}
