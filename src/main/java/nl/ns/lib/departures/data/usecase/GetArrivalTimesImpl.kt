/*
 * Implements GetArrivalTimes by passing the station UIC code and the configured language's code to
 * the repository.
 */
package nl.ns.lib.departures.data.usecase

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.departures.domain.repository.DepartureRepository
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.usecase.GetArrivalTimes

internal class GetArrivalTimesImpl(
    private val departureRepository: DepartureRepository,
    private val getConfiguredLanguage: GetConfiguredLanguage
) : GetArrivalTimes {
    /**
     * The language is read again on every call, so a language change applies to the next request,
     * and the repository's Result is returned as is.
     */
    override suspend operator fun invoke(stationUicCode: Int): Result<List<DepartureTime>> =
        departureRepository.getArrivalTimes(
            stationUicCode = stationUicCode,
            language = getConfiguredLanguage().code
        )
}
