/*
 * The sealed outcome of GetBookingList is either a booking list screen or an empty-state screen,
 * so an exhaustive when must handle both cases.
 */
package nl.ns.plugin.taxi.booking.domain.usecase

import nl.ns.plugin.taxi.booking.domain.model.BookingListScreen
import nl.ns.plugin.taxi.booking.domain.model.EmptyStateScreen

sealed interface GetBookingListResult {

    data class BookingList(
        val screen: BookingListScreen,
    ) : GetBookingListResult

    data class EmptyState(
        val screen: EmptyStateScreen,
    ) : GetBookingListResult
}
