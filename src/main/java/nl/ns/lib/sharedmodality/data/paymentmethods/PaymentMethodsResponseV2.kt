package nl.ns.lib.sharedmodality.data.paymentmethods

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * The response body wraps the actual data in a single payload field.
 */
@Serializable
@JsonClass
data class PaymentMethodsResponseV2(
    val payload: PaymentMethodsResponseV2Payload,
)
