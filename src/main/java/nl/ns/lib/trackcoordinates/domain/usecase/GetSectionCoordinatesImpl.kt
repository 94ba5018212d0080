/*
 * Loads every section's coordinates from the repository in one suspending call. A successful call
 * is wrapped in Result.success, and any other exception is returned as Result.failure.
 */
package nl.ns.lib.trackcoordinates.domain.usecase

import nl.ns.lib.trackcoordinates.domain.TrackCoordinatesRepository
import nl.ns.lib.trackcoordinates.domain.model.SectionCoordinates
import java.util.concurrent.CancellationException

class GetSectionCoordinatesImpl(
    private val trackCoordinatesRepository: TrackCoordinatesRepository,
) : GetSectionCoordinates {

    override suspend operator fun invoke(): Result<List<SectionCoordinates>> {
        return try {
            Result.success(trackCoordinatesRepository.getAllSectionCoordinates())
        } catch (e: CancellationException) {
            // Kotlin coroutines cancel with this exception type, so rethrowing it lets
            // cancellation propagate.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
