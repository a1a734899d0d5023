package app.contactus

import com.app.tgtg.model.remote.OrderId
import contact.ContactUsReason
import java.io.Serializable

/**
 * What the contact form (ContactUsActivity, extra "entryData") is opened about: who writes, why,
 * whether about an order ([orderRelated], [orderId]) and on which topic; nothing for a message
 * about nothing in particular.
 */
data class ContactUsEntryData(
    val role: ContactUsRole? = null,
    val reason: ContactUsReason? = null,
    val orderRelated: Boolean = false,
    val topic: ContactUsTopic? = null,
    val isFromTreatOrder: Boolean = false,
    val orderId: OrderId? = null,
    val openedFrom: String? = null,
) : Serializable

/** Who writes to support. */
enum class ContactUsRole {
    CONSUMER,
}

/** What a message about an order is about. */
enum class ContactUsTopic {
    MISSED_COLLECTION_CONTACT_AGAIN,
}
