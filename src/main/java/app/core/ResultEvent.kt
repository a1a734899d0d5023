package app.core

/** A result a screen hands back to the one that opened it, by its code. */
data class ResultEvent(val code: Int)
