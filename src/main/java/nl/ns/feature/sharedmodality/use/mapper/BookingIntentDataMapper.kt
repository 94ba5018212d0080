/*
 * Assembles the domain booking intent from a payment method's start-booking action data plus the
 * chosen card, modality type and license plate. Booking context, provider, modality id and initial
 * vehicle location come from the action data; the remaining fields come straight from the separate
 * arguments.
 */
package nl.ns.feature.sharedmodality.use.mapper

import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData

class BookingIntentDataMapper {

    /**
     * licensePlate may be null and is passed through unchanged into licensPlateNumber.
     */
    fun map(
        startBookingActionData: PaymentMethod.StartBookingActionData,
        cardNumber: String,
        cardType: CardType,
        mapModalityType: SharedModalityType,
        licensePlate: String?
    ): BookingIntentData = BookingIntentData(
        bookingContext = startBookingActionData.bookingContext,
        provider = startBookingActionData.provider,
        modalityId = startBookingActionData.modalityId,
        modalityType = mapModalityType,
        initialVehicleLocation = startBookingActionData.sharedModalityLocation,
        cardNumber = cardNumber,
        cardType = cardType,
        licensPlateNumber = licensePlate
    )
}
