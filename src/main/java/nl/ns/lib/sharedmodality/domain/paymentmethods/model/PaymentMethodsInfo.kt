/*
 * Bundles a payment method list with an optional empty-list message.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

data class PaymentMethodsInfo(
    val paymentMethods: List<PaymentMethod>,
    val emptyListMessage: EmptyListMessage? = null,
)
