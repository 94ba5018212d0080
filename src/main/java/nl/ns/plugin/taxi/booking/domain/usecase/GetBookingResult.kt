/*
 * The sealed outcome of GetBooking is either a booking overview screen or an empty-state screen,
 * so an exhaustive when must cover both variants.
 */
package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.BookingOverviewScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen

sealed interface GetBookingResult {

    data class BookingOverview(
        val screen: BookingOverviewScreen,
    ) : GetBookingResult

    data class EmptyState(
        val screen: EmptyStateScreen,
    ) : GetBookingResult
}
