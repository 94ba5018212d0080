/*
 * Groups the optional trip and product headers, the optional price, the mapped passenger rows, and
 * the validation and ID-card warning flags.
 */
package nl.ns.feature.tickets.travellerdetails

import java.math.BigDecimal

data class State(
    val tripHeader: TripHeader?,
    val simpleProductHeader: SimpleProductHeader?,
    val price: BigDecimal?,
    val passengers: List<PassengerUi>,
    val isValidationEnabled: Boolean,
    val showIdCardWarning: Boolean,
)
