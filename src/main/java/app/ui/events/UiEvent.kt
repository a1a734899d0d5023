package app.ui.events

import app.contactus.ContactUsEntryData

/** What the contact screen (app.ui.contact.ContactFragment) asks ClickHandler to open. */
sealed interface UiEvent

/** A destination of the contact screen's navigation graph (four kinds of it, each by its id). */
data class UiEventCode(val destinationId: Int) : UiEvent

data class UiEventCode2(val destinationId: Int) : UiEvent

data class UiEventCode3(val destinationId: Int) : UiEvent

data class UiEventCode4(val destinationId: Int) : UiEvent

/** The contact form, with what it is about. */
data class UiEventContactUs(val entryData: ContactUsEntryData) : UiEvent

/** The careers page, in the app's web page screen. */
data class UiEventCareer(val url: String) : UiEvent

/** A page opened outside the app. */
data class UiEventUrl(val url: String) : UiEvent

/** The screens that take nothing: the order list, legal and the help centre (FAQ, contact). */
enum class UiEventFlag : UiEvent {
    ORDER_LIST,
    LEGAL,
    HELP,
    HELP_FAQ,
    HELP_CONTACT,
}
