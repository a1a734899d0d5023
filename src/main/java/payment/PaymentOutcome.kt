package payment

/** Where a payment stands, as the payment sheet shows it. */
enum class PaymentOutcome {
    PROCESSING,
    PAID,
    REFUSED,
    SOLD_OUT,
    FAILED
}
