/*
 * Serializable model that holds each section of the review and payment step, plus an optional
 * inline message, as one Screen value.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
public data class ReviewAndPaymentScreen(
    val inlineMessage: InlineMessageState?,
    val order: Order,
    val paymentMethods: PaymentMethods,
    val termsAndConditions: TermsAndConditions,
    val newsletterPreference: NewsletterPreference,
    val additionalInfo: List<AdditionalInfo>,
    val payButton: PayButton,
) : Screen
