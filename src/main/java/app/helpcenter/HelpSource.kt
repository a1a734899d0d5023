package app.helpcenter

/** The screen a help-center visit starts from, as the help center records it. */
enum class HelpSource(private val value: String) {
    DISCOVER("Discover");

    fun helpSource(): String = value
}
