/*
 * Finds the supplement proposition for a trip. The first train leg that has a supplement gives an
 * eticket code and optional boundary stops. The proposition is then fetched by that code. If the
 * proposition needs from/to stations, its route is set from those stops. The result is null when
 * no supplement exists or the fetch fails.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripSupplementInfo
import nl.ns.framework.result.Result
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

class GetSupplementByTrip(private val getProposition: GetProposition) {

    private fun Trip.buildSupplementInfo(): TripSupplementInfo? {
        val leg = legs.firstOrNull { it.isTrain && it.getSupplement() != null } ?: return null
        val supplement = leg.getSupplement() ?: return null
        // The code is the last URL path segment, so a link ending in "/123" gives "123".
        val supplementCode = supplement.link?.url?.substringAfterLast("/") ?: return null
        // The route indices select stops within this leg; a missing index or unmatched stop leaves
        // that end's codes null.
        val from = supplement.routeIdxFrom?.let { idx -> leg.findStopByRouteIdx(idx.toInt()) }
        val to = supplement.routeIdxTo?.let { idx -> leg.findStopByRouteIdx(idx.toInt()) }
        return TripSupplementInfo(supplementCode, from?.uicCode, to?.uicCode, from?.uicCdCode, to?.uicCdCode)
    }

    suspend operator fun invoke(trip: Trip): Proposition? {
        val tripSupplementInfo = trip.buildSupplementInfo() ?: return null
        val propositionResult = getProposition(tripSupplementInfo.eticketCode)
        if (propositionResult is Result.Success) {
            val proposition = propositionResult.data
            if (proposition.requiresFromToStation && proposition.routes?.isNotEmpty() == true) {
                // A missing trip stop falls back to the first route's endpoint. The routes list
                // was checked as non-empty above.
                val fromUicCode = tripSupplementInfo.fromUicCode ?: proposition.routes!!.first().fromUic
                val toUicCode = tripSupplementInfo.toUicCode ?: proposition.routes!!.first().toUic
                proposition.updateRoute(fromUicCode, toUicCode, tripSupplementInfo.fromUicCdCode, tripSupplementInfo.toUicCdCode)
            }
            return proposition
        }
        return null
    }
}
