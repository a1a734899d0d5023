package app.postpurchase

/**
 * The post-purchase prompts, in the order the flow offers them; PostPurchaseActivity turns each
 * into its screen or a skip (by ordinal). The last one ends the flow. enabled is the step's switch,
 * which the activity reads for the phone entry and the e-mail explanation.
 */
enum class TrackEventListener(val enabled: Boolean) {
    NOTIFICATION_EXPLANATION(true),
    PHONE_EXPLANATION(true),
    PHONE_PROMPT(true),
    EMAIL_EXPLANATION(true),
    EMAIL_PROMPT(true),
    ADD_EMAIL(true),
    ADD_REMINDER(true),
    ADD_PHONE_NUMBER(true),
    DONE(true),
}
