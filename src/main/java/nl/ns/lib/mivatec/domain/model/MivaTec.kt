/*
 * Holds the trips of a travel advice, an optional message and the backward and forward scroll
 * contexts.
 */
package nl.ns.lib.mivatec.domain.model

import nl.ns.core.travelplanner.domain.model.Trip

data class MivaTec(
    val trips: List<Trip>,
    val message: MivaTecMessage?,
    val scrollRequestBackwardContext: String?,
    val scrollRequestForwardContext: String?,
) {
    /**
     * The first trip flagged optimal, or null when none is.
     */
    val optimalTrip: Trip? get() = trips.firstOrNull { it.optimal }
}
