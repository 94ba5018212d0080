/*
 * Closed set of outcomes for starting the booking flow: a configuration screen, or an empty-state
 * screen.
 */
package nl.ns.feature.taxi.domain.usecase

import nl.ns.feature.taxi.domain.model.ConfigureBookingScreen
import nl.ns.feature.taxi.domain.model.EmptyStateScreen

sealed interface InitBookingFlowResult {
    data class ConfigureBooking(val screen: ConfigureBookingScreen) : InitBookingFlowResult

    @Suppress("unused")
    data class EmptyState(val screen: EmptyStateScreen) : InitBookingFlowResult
}
