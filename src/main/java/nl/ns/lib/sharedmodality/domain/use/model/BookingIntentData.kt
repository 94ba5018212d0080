package nl.ns.lib.sharedmodality.domain.use.model

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType

/**
 * Represents the booking intent data.
 *
 * @property bookingContext The booking context.
 * @property provider The provider of the shared modality service.
 * @property modalityId The unique identifier of the modality.
 * @property modalityType The type of shared modality.
 * @property initialVehicleLocation The initial location of the vehicle.
 * @property cardNumber The number of the user's card.
 * @property cardType The type of the user's card.
 * @property licensPlateNumber The license plate number of the vehicle.
 */
data class BookingIntentData(
    val bookingContext: String,
    val provider: String,
    val modalityId: String,
    val modalityType: SharedModalityType,
    val initialVehicleLocation: LatLng,
    val cardNumber: String = "",
    val cardType: CardType = CardType.UNKNOWN,
    val licensPlateNumber: String?,
)
