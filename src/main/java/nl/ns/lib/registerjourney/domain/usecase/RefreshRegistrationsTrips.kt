/*
 * Wraps the repository's refresh of registration trips in a Result.
 */
package nl.ns.lib.registerjourney.domain.usecase

import kotlin.coroutines.cancellation.CancellationException
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository

/**
 * Fetches the registrations of this device's push id and stores their trips; a failure leaves the
 * stored trips as they were.
 */
class RefreshRegistrationsTrips internal constructor(
    private val repository: TripNotificationPreferencesRepository,
    private val pushIdProvider: GetPushId
) {

    /**
     * The push id is fetched inside the try, so a failure there also ends as Result.Error;
     * forceUpdate is passed through unchanged.
     */
    suspend operator fun invoke(forceUpdate: Boolean): Result<Unit> = try {
        repository.refreshRegistrationsTrips(forceUpdate = forceUpdate, pushId = pushIdProvider())
        Result.Success(Unit)
    } catch (cancellation: CancellationException) {
        // Rethrown so that cancelling the coroutine stops it instead of turning into an error
        // result.
        throw cancellation
    } catch (throwable: Exception) {
        // Every other exception is kept inside ServerErrorEntity.Unknown.
        Result.Error(ServerErrorEntity.Unknown(throwable))
    }
}
