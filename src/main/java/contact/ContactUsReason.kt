package contact

/** Why a consumer writes to support, as the support request names it. */
@kotlinx.serialization.Serializable
enum class ContactUsReason {
    /** A store the user recommends be on the app. */
    STORE_SUGGESTION,

    /** Something went wrong with an order. */
    BAD_ORDER_EXPERIENCE,
}
