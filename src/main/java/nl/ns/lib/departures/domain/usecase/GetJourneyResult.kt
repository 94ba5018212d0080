/*
 * Sealed outcome of GetJourney calls. An exhaustive when must handle Data, Error with a nullable
 * message, Empty and InvalidParams.
 */
package nl.ns.lib.departures.domain.usecase

import nl.ns.lib.departures.domain.trainjourney.Journey

sealed class GetJourneyResult {
    data class Data(val journey: Journey) : GetJourneyResult()
    data class Error(val message: String?) : GetJourneyResult()
    data object Empty : GetJourneyResult()
    data object InvalidParams : GetJourneyResult()
}
