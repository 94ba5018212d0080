/*
 * Holds what is needed to start a ride for one booking context: the provider, the vehicle id, its
 * type and its starting location. The card fields have defaults and can be left out.
 */
package nl.ns.lib.sharedmodality.domain.use.model

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType

data class RideIntentData(
    val bookingContext: String,
    val provider: String,
    val modalityId: String,
    val modalityType: SharedModalityType,
    val initialVehicleLocation: LatLng,
    val cardNumber: String = "",
    val cardType: CardType = CardType.UNKNOWN,
)
