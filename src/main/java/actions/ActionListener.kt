package actions

import app.discover3.Event

/**
 * Told what the user did on a discover list: onItemsClicked gets the item or bucket tapped with the
 * events to handle; onValue gets a change of state, such as a row that removed itself.
 */
interface ActionListener {
    fun onItemsClicked(item: Any, events: List<Event>)

    fun onValue(value: Boolean)
}
