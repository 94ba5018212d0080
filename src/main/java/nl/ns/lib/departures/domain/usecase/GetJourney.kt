/*
 * Suspending contract for loading a train journey, given either one train number or a list of
 * them. Both forms also take an optional reference, date-time and UIC codes.
 */
package nl.ns.lib.departures.domain.usecase

import java.time.ZonedDateTime

interface GetJourney {
    suspend operator fun invoke(
        trainNumber: String,
        journeyDetailRef: String?,
        dateTime: ZonedDateTime?,
        departureUicCode: String?,
        arrivalUicCode: String?,
        transferUicCode: String?
    ): GetJourneyResult

    /**
     * Overload taking several train numbers; its other parameters match the single-number form.
     */
    suspend operator fun invoke(
        trainNumbers: List<String>,
        journeyDetailRef: String?,
        dateTime: ZonedDateTime?,
        departureUicCode: String?,
        arrivalUicCode: String?,
        transferUicCode: String?
    ): GetJourneyResult
}
