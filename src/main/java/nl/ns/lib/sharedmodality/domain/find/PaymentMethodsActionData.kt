/*
 * Carries what a payment-methods action needs: booking context, modality id, and the provider both
 * typed and as text.
 */
package nl.ns.lib.sharedmodality.domain.find

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider

data class PaymentMethodsActionData(
    val bookingContext: String,
    val modalityId: String,
    val modalityProvider: SharedModalityProvider,
    val provider: String,
)
