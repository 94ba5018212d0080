/*
 * Closed set of outcomes for loading one booking: its overview screen or an empty-state screen.
 */
package nl.ns.feature.taxi.domain.usecase

import nl.ns.feature.taxi.domain.model.BookingOverviewScreen
import nl.ns.feature.taxi.domain.model.EmptyStateScreen

sealed interface GetBookingResult {
    data class BookingOverview(val screen: BookingOverviewScreen) : GetBookingResult

    @Suppress("unused")
    data class EmptyState(val screen: EmptyStateScreen) : GetBookingResult
}
