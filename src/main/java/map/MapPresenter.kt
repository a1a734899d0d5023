package map

/** A map screen's presenter; its view takes the map once it is ready (app.dispatch.ActionDispatcher kind 2). */
class MapPresenter(val view: MapSearchView)
