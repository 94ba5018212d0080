/*
 * Assembles the request data for starting a booking from the payment step's start action, copying
 * its context, provider, modality id and location, and adding the card and license plate supplied
 * by the caller.
 */
package nl.ns.feature.welnetia.sharedmodality.use.mapper

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData

class BookingIntentDataMapper() {
    fun map(
        startBookingActionData: PaymentMethod.StartBookingActionData,
        cardNumber: String,
        cardType: CardType,
        mapModalityType: SharedModalityType,
        licensePlate: String?,
    ): BookingIntentData {
        return BookingIntentData(
            bookingContext = startBookingActionData.bookingContext,
            provider = startBookingActionData.provider,
            modalityId = startBookingActionData.modalityId,
            modalityType = mapModalityType,
            initialVehicleLocation = startBookingActionData.sharedModalityLocation,
            cardNumber = cardNumber,
            cardType = cardType,
            licensPlateNumber = licensePlate,
        )
    }
}
