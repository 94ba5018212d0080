/*
 * Holds the decoded kotlinx serialization form of one review-and-payment screen, as a
 * ScreenResponse.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only inlineMessage has a default, so only it may be missing from the JSON; the pay button is
 * read from the "button" key.
 */
@Serializable
data class ReviewAndPaymentScreenResponse(
    val inlineMessage: InlineMessageResponse? = null,
    val order: OrderResponse,
    val paymentMethods: PaymentMethodsResponse,
    val termsAndConditions: TermsAndConditionsResponse,
    val newsletterPreference: NewsletterPreferenceResponse,
    val additionalInfo: List<AdditionalInfoResponse>,
    @SerialName("button") val payButton: PayButtonResponse,
) : ScreenResponse
