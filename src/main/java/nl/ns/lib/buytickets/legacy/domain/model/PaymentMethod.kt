/*
 * Payment options each carry a code string; CREDITCARD's code is CREDIT_CARD, so name and code
 * differ.
 */
package nl.ns.lib.buytickets.legacy.domain.model

enum class PaymentMethod(val code: String) {
    IDEAL("IDEAL"), CREDITCARD("CREDIT_CARD")
}
