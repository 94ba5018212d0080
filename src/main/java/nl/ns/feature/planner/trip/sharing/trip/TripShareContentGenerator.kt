/*
 * Contract for turning a trip into shareable text; it suspends and is invoked like a function on
 * an implementation.
 */
package nl.ns.feature.planner.trip.sharing.trip

import nl.ns.component.sharing.ShareTextContent
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * Makes the text to share a trip with; null when the trip has nothing to share.
 */
interface TripShareContentGenerator {
    suspend operator fun invoke(trip: Trip): ShareTextContent?
}
