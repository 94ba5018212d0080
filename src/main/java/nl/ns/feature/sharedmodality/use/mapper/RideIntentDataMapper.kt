/*
 * Assembles the RideIntentData for starting a ride from a payment method's start-ride action data
 * plus the card number and card type passed in. Most fields are copied through unchanged, and the
 * provider string is also resolved to a SharedModalityType.
 */
package nl.ns.feature.sharedmodality.use.mapper

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod
import nl.ns.lib.sharedmodality.domain.use.model.RideIntentData
import timber.log.Timber

class RideIntentDataMapper {

    /**
     * An unknown provider is first logged as a warning through Timber, then the !! throws a
     * NullPointerException, so map fails instead of returning an intent without a type.
     */
    private fun resolveModalityType(provider: String): SharedModalityType {
        val sharedModalityType = SharedModalityType.getValue(provider).also { sharedModalityType ->
            if (sharedModalityType == null) {
                Timber.w(IllegalArgumentException("Could not get a shared modality type for provider '$provider'"))
            }
        }
        return sharedModalityType!!
    }

    fun map(
        startRideActionData: PaymentMethod.StartRideActionData,
        cardNumber: String,
        cardType: CardType,
    ): RideIntentData {
        return RideIntentData(
            bookingContext = startRideActionData.bookingContext,
            provider = startRideActionData.provider,
            modalityId = startRideActionData.modalityId,
            sharedModalityType = resolveModalityType(startRideActionData.provider),
            location = startRideActionData.sharedModalityLocation,
            pan = cardNumber,
            cardBrand = cardType,
        )
    }
}
