/*
 * The sealed outcome of StartBooking has three cases: a booking overview, a configure-booking
 * screen, or an empty-state screen. Each case only wraps its screen, so an exhaustive when must
 * handle all three.
 */
package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.ConfigureBookingScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen

sealed interface StartBookingResult {

    data class BookingOverview(
        val screen: BookingOverviewScreen,
    ) : StartBookingResult

    data class ConfigureBooking(
        val screen: ConfigureBookingScreen,
    ) : StartBookingResult

    data class EmptyState(
        val screen: EmptyStateScreen,
    ) : StartBookingResult
}
