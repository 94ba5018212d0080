/*
 * Wraps the repository's departure lookup in a Result, so a thrown exception becomes an error
 * value instead of escaping the suspend call.
 */
package nl.ns.lib.departures.domain.train

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.departures.domain.repository.DepartureRepository

public class GetDepartureTimesImpl(private val departureRepository: DepartureRepository) :
    GetDepartureTimes {
    override suspend fun invoke(stationUicCode: Int, languageCode: String): Result<List<DepartureTime>> {
        return try {
            Result.Success(
                departureRepository.getDepartureTimes(
                    stationUicCode = stationUicCode,
                    languageCode = languageCode
                )
            )
        } catch (error: Exception) {
            // Any Exception from the repository is reported as ServerErrorEntity.Unknown, which
            // keeps the original error.
            Result.Error(ServerErrorEntity.Unknown(error))
        }
    }
}
