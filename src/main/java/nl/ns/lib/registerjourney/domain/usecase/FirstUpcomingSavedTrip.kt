/*
 * Contract for the widget's trip source: a stream of the chosen trip, the time of the last
 * refresh, a countdown to departure in minutes, and a refresh of one trip by its ctxRecon whose
 * outcome comes back as a Result.
 */
package nl.ns.lib.registerjourney.domain.usecase

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.result.Result

/**
 * The saved trip that departs first and has not arrived yet, for the home screen widget.
 */
interface FirstUpcomingSavedTrip {

    /**
     * When the shown trip was last refreshed; null until a refresh succeeded.
     */
    val lastUpdatedAt: StateFlow<ZonedDateTime?>

    /**
     * Emits null when no saved trip qualifies.
     */
    operator fun invoke(): Flow<Trip?>

    /**
     * Whole minutes from now until the trip's departure, or null when the trip has no departure
     * time.
     */
    fun calculateMinutesUntilTripDeparture(trip: Trip): Long?

    suspend fun refresh(ctxRecon: CtxRecon): Result<Unit>
}
