package app.discover2

/**
 * The state of the referral that brought the user.
 */
@kotlinx.serialization.Serializable
enum class ReferralStatus {
    ACCEPTED
}
