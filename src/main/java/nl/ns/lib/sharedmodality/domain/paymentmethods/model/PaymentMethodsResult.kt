/*
 * Models three outcomes for payment methods: a list, a failure carrying no detail, or an
 * empty-list message.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

sealed interface PaymentMethodsResult {
    data class Success(val paymentMethods: List<PaymentMethod>) : PaymentMethodsResult
    data object Failure : PaymentMethodsResult
    data class Empty(val emptyListMessage: EmptyListMessage) : PaymentMethodsResult
}
