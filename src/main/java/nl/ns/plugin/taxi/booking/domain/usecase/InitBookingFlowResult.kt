/*
 * The sealed outcome of InitBookingFlow is either a configure-booking screen or an empty-state
 * screen, so an exhaustive when must handle both cases.
 */
package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.ConfigureBookingScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen

sealed interface InitBookingFlowResult {

    data class ConfigureBooking(
        val screen: ConfigureBookingScreen,
    ) : InitBookingFlowResult

    data class EmptyState(
        val screen: EmptyStateScreen,
    ) : InitBookingFlowResult
}
