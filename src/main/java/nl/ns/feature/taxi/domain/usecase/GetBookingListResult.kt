/*
 * Closed set of outcomes for loading a booking list, each carrying the screen model to render.
 */
package nl.ns.feature.taxi.domain.usecase

import nl.ns.feature.taxi.domain.model.BookingListScreen
import nl.ns.feature.taxi.domain.model.EmptyStateScreen

sealed interface GetBookingListResult {
    data class BookingList(val screen: BookingListScreen) : GetBookingListResult

    @Suppress("unused")
    data class EmptyState(val screen: EmptyStateScreen) : GetBookingListResult
}
