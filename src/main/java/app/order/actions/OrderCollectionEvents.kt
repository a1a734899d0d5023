package app.order.actions

// The order screen's events (its eventFlow) while an order is delegated for collection
// (OrderCollectionJob): the delegation shown, then, 2 seconds later, over.
object TrackEventListener

object ItemViewModelImpressions
