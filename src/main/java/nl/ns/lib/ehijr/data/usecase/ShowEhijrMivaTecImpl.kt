/*
 * Decides whether a trip gets the notice: the configured language must be Dutch, at least one leg
 * must be a train, the type must not be NEGENTWEE, and the current instant must fall inside the
 * advice window.
 */
package nl.ns.lib.ehijr.data.usecase

import java.time.Clock
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.ehijr.domain.ShowEhijrMivaTec
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripType

class ShowEhijrMivaTecImpl(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val clock: Clock
) : ShowEhijrMivaTec {

    override operator fun invoke(trip: Trip): Boolean {
        return getConfiguredLanguage() == Language.NL
                && trip.legs.any(Leg::isTrain)
                && trip.type != TripType.NEGENTWEE
                && trip.isWithinAdviceWindow()
    }

    // The advice applies from 10 minutes before departure until 10 minutes after arrival.
    private fun Trip.isWithinAdviceWindow(): Boolean {
        val firstLeg = legs.firstOrNull() ?: return false
        val lastLeg = legs.lastOrNull() ?: return false

        val plannedDeparture = firstLeg.origin.plannedDateTime ?: return false
        val plannedArrival = lastLeg.destination.plannedDateTime ?: return false

        val startAdvice = plannedDeparture.minusMinutes(10).toInstant()
        val endAdvice = plannedArrival.plusMinutes(10).toInstant()

        val isStarted = startAdvice.isBefore(clock.instant())
        val isEnded = endAdvice.isAfter(clock.instant())

        // Both flags are true only when now lies strictly inside the window; for example,
        // departure 12:00 and arrival 13:00 give a window of 11:50 to 13:10, so 12:30 returns true
        // and 13:15 returns false.
        return isStarted == isEnded
    }
}
