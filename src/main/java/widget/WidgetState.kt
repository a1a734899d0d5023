package widget

import com.app.tgtg.model.remote.item.response.BasicItem

/** What the favourites widget shows; ParcelUtils.updateWidget draws each state. */
sealed class WidgetState

/** The favourite items (the widget fills three slots) and when they were read, in epoch milliseconds. */
data class WidgetContent(val items: List<BasicItem>?, val lastUpdate: Long) : WidgetState()

object WidgetEmpty : WidgetState()

object WidgetLoading : WidgetState()

object WidgetNoBasket : WidgetState()

/** No user is logged in. */
object WidgetNoCredentials : WidgetState()

/** The user has no favourites. */
object WidgetNoItems : WidgetState()

/** The favourites could not be read from the server. */
object WidgetNoNetwork : WidgetState()

object WidgetNoPermission : WidgetState()
