package nl.ns.lib.ticket.domain.model

/**
 * The code is the value sent for each method, and it can differ from the enum name, as with
 * CREDIT_CARD.
 */
enum class PaymentMethod(val code: String) {
    IDEAL("IDEAL"),
    CREDITCARD("CREDIT_CARD")
}
