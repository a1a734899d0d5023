package favwidget

// The favourites widget's info states that app.ui.compose.ModelInfoSupplier serializes by name
// (com.app.tgtg.favWidget.FavouriteWidgetInfo.*); nothing else in the tree uses them yet.

object WidgetFailure

object WidgetLoading

object WidgetMyStoreUser

object WidgetNoFavourites

object WidgetNoInternet

object WidgetNoUser
