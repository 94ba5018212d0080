/*
 * Payment choices with optional order data; unlike the models beside it, it has no @Serializable
 * annotation.
 */
package nl.ns.lib.buytickets.domain.model

data class Payment(
    val acceptTermsAndConditions: Boolean,
    val optInForMarketingEmails: Boolean,
    val paymentMethod: PaymentMethod,
    val orderData: OrderData?
) {
    enum class PaymentMethod {
        IDEAL, CREDITCARD
    }
}
