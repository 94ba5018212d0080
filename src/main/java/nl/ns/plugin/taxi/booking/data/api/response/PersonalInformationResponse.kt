/*
 * Serializable response bundling a title, customer details and payment method.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The customer field is read from the JSON key personalDetails.
 */
@Serializable
data class PersonalInformationResponse(
    val title: String,
    @SerialName("personalDetails")
    val customer: CustomerResponse,
    val paymentMethod: PaymentMethodResponse
)
