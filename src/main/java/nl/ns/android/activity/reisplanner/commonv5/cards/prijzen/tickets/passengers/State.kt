/*
 * Sealed screen state; its only variant, Success, bundles optional headers and price with
 * passengers and two flags.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import java.math.BigDecimal

sealed class State {

    data class Success(
        val tripHeader: TripHeader?,
        val simpleProductHeader: SimpleProductHeader?,
        val price: BigDecimal?,
        val passengers: List<PassengerUi>,
        val isValidationEnabled: Boolean,
        val showIdCardWarning: Boolean,
    ) : State()
}
