/*
 * Finds the supplement of a trip and loads its proposition through GetProposition. Data goes from
 * the train leg, to its supplement, to the eticket code in the link, to the proposition, and then
 * to the proposition's route when a station is required.
 */
package nl.ns.lib.buytickets.legacy.domain.trip

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.result.Result
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.usecase.GetProposition

interface GetSupplementByTrip {
    /**
     * The supplement proposition of the trip's first train leg with a supplement, or null when
     * there is none or it cannot be loaded.
     */
    suspend operator fun invoke(trip: Trip): Proposition?
}

class DefaultGetSupplementByTrip(private val getProposition: GetProposition) : GetSupplementByTrip {

    override suspend fun invoke(trip: Trip): Proposition? {
        // Picks the first train leg whose supplement is not null. Non-train legs are skipped even
        // when they have a supplement.
        val leg = trip.legs.firstOrNull { it.isTrain && it.getSupplement() != null } ?: return null
        val supplement = leg.getSupplement() ?: return null
        // The eticket code is the last path segment of the supplement's link.
        val eticketCode = supplement.link?.url?.substringAfterLast("/") ?: return null
        // The route indexes are converted to Int to look up stops. A missing index leaves that end
        // null.
        val from = supplement.routeIdxFrom?.let { leg.findStopByRouteIdx(it.toInt()) }
        val to = supplement.routeIdxTo?.let { leg.findStopByRouteIdx(it.toInt()) }
        val result = getProposition(eticketCode)
        // Any outcome other than Success, for example an error, gives null.
        if (result !is Result.Success) return null
        val proposition = result.data
        val firstRoute = proposition.routes?.firstOrNull()
        // The route is updated only when the proposition needs stations and has at least one
        // route. A stop that was not found falls back to the first route's station, and its CD
        // code is then passed as null.
        if (proposition.requiresFromToStation && firstRoute != null) {
            proposition.updateRoute(
                from?.uicCode ?: firstRoute.fromUic,
                to?.uicCode ?: firstRoute.toUic,
                from?.uicCdCode,
                to?.uicCdCode,
            )
        }
        // The proposition is returned whether or not its route was updated.
        return proposition
    }
}
