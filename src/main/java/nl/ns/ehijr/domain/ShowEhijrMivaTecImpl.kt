/*
 * Answers true only when the configured language is Dutch, some leg is a train, the trip type is
 * not NEGENTWEE and the injected clock's time lies in the advice window. Language and time are
 * read on every call, so the result can change with settings and clock.
 */
package nl.ns.ehijr.domain

import java.time.Clock
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language

class ShowEhijrMivaTecImpl(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val clock: Clock
) : ShowEhijrMivaTec {

    override operator fun invoke(trip: Trip): Boolean {
        val isDutch = getConfiguredLanguage() == Language.NL
        val hasTrainLegs = trip.legs.any { it.isTrain }
        val isNegentweeTrip = trip.type == TripType.NEGENTWEE
        val isInInterval = isWithinAdviceWindow(trip)

        return isDutch && hasTrainLegs && !isNegentweeTrip && isInInterval
    }

    // The advice window runs from 10 minutes before the first departure until 10 minutes after the last arrival
    private fun isWithinAdviceWindow(trip: Trip): Boolean {
        // No legs, or no planned time on the first or last leg, gives false.
        val startOfEhijr = trip.legs.firstOrNull()?.origin?.plannedDateTime?.minusMinutes(10)?.toInstant() ?: return false
        val endOfEhijr = trip.legs.lastOrNull()?.destination?.plannedDateTime?.plusMinutes(10)?.toInstant() ?: return false
        val startIsBeforeNow = startOfEhijr.isBefore(clock.instant())
        val endIsAfterNow = endOfEhijr.isAfter(clock.instant())

        // True when both comparisons agree; e.g. departure 12:00 and arrival 13:00 give
        // 11:50–13:10, so at 12:30 both are true.
        return startIsBeforeNow == endIsAfterNow
    }
}
