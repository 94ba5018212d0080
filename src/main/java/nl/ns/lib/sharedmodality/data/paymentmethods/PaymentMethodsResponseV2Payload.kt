/*
 * Carries a serializable payment-methods response: the methods list plus an optional empty-list
 * message.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.Serializable

import nl.ns.framework.json.JsonClass

/**
 * A missing emptyListMessage key decodes to null through its default.
 */
@Serializable
@JsonClass
data class PaymentMethodsResponseV2Payload(
    val paymentMethods: List<PaymentMethod>,
    val emptyListMessage: EmptyListMessage? = null,
)
