package app.deeplink

/** What a link's action unlocks: a hidden part of the app, by the code the link carries. */
interface Unlock {
    fun unlockHiddenFeature(code: String)
}
