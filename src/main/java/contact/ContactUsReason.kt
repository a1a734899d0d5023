package contact

/** Why a consumer writes to support, as the support request names it. */
@kotlinx.serialization.Serializable
enum class ContactUsReason {
    /** A store the user recommends be on the app. */
    STORE_SUGGESTION,

    /** Something went wrong with an order. */
    BAD_ORDER_EXPERIENCE;

    /** The request type's title. */
    val titleRes: Int
        get() = when (this) {
            STORE_SUGGESTION -> com.app.tgtg.R.string.contact_us_reason_store_suggestion
            BAD_ORDER_EXPERIENCE -> com.app.tgtg.R.string.contact_us_reason_bad_order_experience
        }
}
