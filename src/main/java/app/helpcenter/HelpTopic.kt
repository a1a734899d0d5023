package app.helpcenter

/** The help center's topics. */
enum class HelpTopic {
    FAQ
}
