/*
 * Serializable request body that carries the terms acceptance, the marketing opt-in, a return URL
 * split into host and path, a payment method type and optional order data.
 */
package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * orderData defaults to null, and a Json instance that does not encode defaults leaves it out.
 */
@Serializable
data class PaymentUrlRequest(
    @SerialName("acceptTermsAndConditions")
    val acceptTermsAndConditions: Boolean,
    @SerialName("optInForMarketingEmails")
    val optInForMarketingEmails: Boolean,
    @SerialName("returnUrl")
    val returnUrl: ReturnUrl,
    @SerialName("paymentMethod")
    val paymentMethod: PaymentMethod,
    @SerialName("orderData")
    val orderData: OrderDataRequest? = null,
) {

    /**
     * Host and path are separate strings, not one URL.
     */
    @Serializable
    data class ReturnUrl(
        @SerialName("host")
        val host: String,
        @SerialName("path")
        val path: String,
    )

    /**
     * Serializes as an object holding only "type".
     */
    @Serializable
    data class PaymentMethod(
        @SerialName("type")
        val type: String,
    )
}
