package app.browse.bottomsheet

/**
 * Texts for an error state plus the action its button runs.
 */
data class ErrorInfo(
    val title: String,
    val subTitle: String,
    val buttonText: String,
    val onButtonClicked: () -> Unit
)
