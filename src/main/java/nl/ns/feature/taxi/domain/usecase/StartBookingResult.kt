/*
 * Closed set of outcomes for starting a booking, each wrapping one screen model.
 */
package nl.ns.feature.taxi.domain.usecase

import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.ConfigureBookingScreen
import nl.ns.feature.taxi.domain.model.EmptyStateScreen

/**
 * Sealed, so an exhaustive when must cover all three cases, and adding a case forces callers to
 * handle it.
 */
sealed interface StartBookingResult {
    data class ConfigureBooking(val screen: ConfigureBookingScreen) : StartBookingResult

    @Suppress("unused")
    data class BookingOverview(val screen: BookingOverviewScreen) : StartBookingResult

    @Suppress("unused")
    data class EmptyState(val screen: EmptyStateScreen) : StartBookingResult
}
