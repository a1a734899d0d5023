package app.order.actions

/**
 * The order actions' name for the order screen's view model, which the app's graph builds as
 * InvitationViewModel.
 */
typealias OrderViewModel = InvitationViewModel
