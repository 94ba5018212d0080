/*
 * Emits the saved trip registration with the earliest planned departure whose arrival is not yet
 * past, or null while the home screen widget flag is off. The choice is recomputed at collection
 * start, at every minute boundary and on every change to the stored registrations. refresh
 * re-registers a trip with the current push id and stamps lastUpdatedAt only on success. Any
 * exception from that call becomes a generic error result.
 */
package nl.ns.lib.registerjourney.domain.usecase

import java.time.Clock
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip

internal class FirstUpcomingSavedTripImpl(
    private val featureFlagRepository: FeatureFlagRepository,
    private val notificationPreferencesRepository: TripNotificationPreferencesRepository,
    private val pushIdProvider: GetPushId,
    private val clock: Clock,
) : FirstUpcomingSavedTrip {

    /**
     * Null until the first successful refresh, and only refresh writes it.
     */
    private val lastUpdatedAtState = MutableStateFlow<ZonedDateTime?>(null)

    override val lastUpdatedAt: StateFlow<ZonedDateTime?> = lastUpdatedAtState

    /**
     * Null departure gives null and a past departure gives a negative count; toMinutes truncates
     * toward zero, so 90 seconds left gives 1.
     */
    override fun calculateMinutesUntilTripDeparture(trip: Trip): Long? =
        trip.departureDateTime?.let { Duration.between(ZonedDateTime.now(clock), it).toMinutes() }

    private companion object {
        const val TIMEOUT_CHECK_TRIP_HAS_ENDED = 60000L
    }

    /**
     * Sub-second time is ignored, so the delay can overshoot by under a second; at second 0 it
     * returns 60000, a full minute.
     */
    private fun millisUntilNextMinute(): Long {
        // Milliseconds left until the start of the next minute
        val secondsUntilNextMinute = (60 - ZonedDateTime.now(clock).second)
        return secondsUntilNextMinute * 1000L
    }

    override fun invoke(): Flow<Trip?> {
        // combine waits until both sides have emitted once, then drops the tick value, so each
        // tick re-emits the latest registration list for re-filtering.
        val defaultFlow = combine(
            merge(
                // We need to ensure emission at start
                flowOf(Unit),
                // We need to ensure emission at the start of a minute, to trigger a refresh
                flow { emitAll(ticker(delayMillis = TIMEOUT_CHECK_TRIP_HAS_ENDED, initialDelayMillis = millisUntilNextMinute())) }
            ),
            flow {
                // This load runs again each time defaultFlow is collected, before the registration
                // stream is followed.
                notificationPreferencesRepository.loadRegistrationsTripsFromDatabase()
                emitAll(notificationPreferencesRepository.getRegistrationsTripsFlow())
            }
        ) { _, trips -> trips }.map {
            val now = ZonedDateTime.now(clock)
            // A registration with no arrival time is never chosen; with trips arriving 9:30 and
            // 10:40 and now at 9:45, the second is returned.
            it.sortedBy { registration -> registration.trip.departurePlannedDateTime }.firstOrNull { registrationTrip -> registrationTrip.trip.arrivalDateTime?.let { arrival -> arrival >= now } ?: false }?.trip
        }
        // transformLatest cancels the running inner flow on every flag change, so turning the flag
        // off also stops the ticker.
        return featureFlagRepository.observe(FeatureFlag.SingleValue.SavedTripsHomeScreenWidget).transformLatest { enabled ->
            emitAll(if (enabled) defaultFlow else flowOf(null))
        }
    }

    override suspend fun refresh(ctxRecon: CtxRecon): Result<Unit> {
        return try {
            val pushId = pushIdProvider()
            notificationPreferencesRepository.refreshRegistrationTrip(ctxRecon.value, pushId)
            lastUpdatedAtState.value = ZonedDateTime.now(clock)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(UnknownError)
        }
    }
}
