/*
 * Answers synchronously by asking RegisterJourneyRepository about the given trip.
 */
package nl.ns.lib.registerjourney.domain.usecase

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.registerjourney.domain.RegisterJourneyRepository

/**
 * Whether journey notifications were enabled for the trip through RegisterJourney.
 */
class AreJourneyNotificationsEnabled(private val registerJourneyRepository: RegisterJourneyRepository) {

    /**
     * Not suspending; the answer comes straight from the repository.
     */
    operator fun invoke(trip: Trip): Boolean = registerJourneyRepository.areJourneyNotificationsEnabled(trip)
}
