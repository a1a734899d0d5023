package app.components

/**
 * What a referral card shows: its icon, title and description (with [formatDescription], its
 * marked part in bold, see app.text.styledText), and whether it has a close button.
 */
class ReferralCardItem(
    val iconRes: Int,
    val titleRes: Int,
    val description: String,
    val formatDescription: Boolean = false,
    val showClose: Boolean = false
)
