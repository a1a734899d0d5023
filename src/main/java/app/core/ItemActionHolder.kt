package app.core

/** What a row's info button does (LambdaDispatcher kind 18). */
class ItemActionHolder(val onInfoClick: () -> Unit)
