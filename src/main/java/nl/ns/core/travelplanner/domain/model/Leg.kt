/*
 * Models one leg of a trip: origin and destination nodes, the stops in between, the product,
 * notes, messages and display styling, with lookups over those lists. Stop lookups match by UIC
 * code or route index and take the first hit. For example, stops A, B, C with origin B give C as
 * the first stop after the origin, and an origin missing from the list gives A. The notes lookups
 * find the supplement under key "T" and the travel assistance warning under key "ES". The derived
 * flags in the class body are computed once, at construction, from product and style.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

/**
 * Implements Serializable, so every property type must be serializable as well for the leg to be
 * stored or passed whole.
 */
data class Leg(
    val idx: String?,
    val name: String?,
    val travelType: TravelType,
    val direction: String?,
    val cancelled: Boolean,
    val changePossible: Boolean,
    val alternativeTransport: Boolean,
    val journeyDetailRef: String?,
    val origin: TripNode,
    val destination: TripNode,
    val product: Product?,
    val sharedModality: SharedModality?,
    val notes: List<Note>,
    val messages: List<Message>,
    val coordinates: List<List<Double>>,
    val stops: List<Stop>,
    val crowdedness: CrowdednessForecast,
    val punctuality: Double?,
    val crossPlatformTransfer: Boolean,
    val journeyDetail: List<JourneyDetailLink>,
    val reachable: Boolean,
    val style: LegStyle?,
    val transferMessages: List<TransferMessage>,
    val duration: LegDuration?,
    val preSteps: List<LegTransferStep>,
    val postSteps: List<LegTransferStep>,
) : Serializable {

    /**
     * copy runs the constructor again, so isTrain, hasOverrideColor and the other derived flags
     * are recomputed for the new nodes along with everything else.
     */
    fun copyWithOriginAndDestination(origin: TripNode, destination: TripNode): Leg =
        copy(origin = origin, destination = destination)

    /**
     * @return the first stop after the origin.
     */
    fun findFirstStopAfterOrigin(): Stop? {
        // Matching is by UIC code; if the origin is not among the stops, indexOfFirst gives -1, so
        // this returns the first stop rather than null.
        val indexOfOriginStop = stops.indexOfFirst { it.uicCode == origin.uicCode }
        // getOrNull returns null when the origin is the last stop or the list is empty.
        return stops.getOrNull(indexOfOriginStop + 1)
    }

    /**
     * @return the first stop before the destination.
     */
    fun findFirstStopBeforeDestination(): Stop? {
        // If the destination is not among the stops, the index is -1 and the lookup at -2 yields
        // null.
        val indexOfDestinationStop = stops.indexOfFirst { it.uicCode == destination.uicCode }
        // Returns null when the destination is the first stop, since index 0 minus 1 is out of
        // range.
        return stops.getOrNull(indexOfDestinationStop - 1)
    }

    /**
     * @return the stop matching the given [routeIdx] or null if not found.
     */
    fun findStopByRouteIdx(routeIdx: Int): Stop? {
        // When several stops share a routeIdx, only the first one in list order is returned.
        return stops.firstOrNull { it.routeIdx == routeIdx }
    }

    /**
     * @return the BTM journey detail link or null if not found.
     */
    fun getBtmJourneyDetailLink(): JourneyDetailLink? {
        // Only the first BTM link is returned, even when several exist.
        return journeyDetail.firstOrNull { it.type == JourneyDetailType.BTM }
    }

    /**
     * @return true if the leg is a train.
     */
    val isTrain: Boolean = product != null && product.isTrain

    /**
     * @return true if the leg is public transit.
     */
    val isPublicTransit: Boolean = product != null && product.isPublicTransit

    /**
     * @return true if the leg has a product that is not walking.
     */
    val isPrimaryTravelMethod: Boolean = product != null && !product.isWalking

    /**
     * @return true when the leg has an override color.
     */
    val hasOverrideColor: Boolean = style?.scope == LegStyleScope.ENTIRE_LEG

    /**
     * @return the product type or [ProductType.UNKNOWN] if the product is null.
     */
    fun getProductType(): ProductType = product?.type ?: ProductType.UNKNOWN

    /**
     * @return the supplement note if present.
     */
    fun getSupplement(): Note? = notes.firstOrNull { it.key == "T" }

    /**
     * @return the travel assistance warning if present.
     */
    fun getTravelAssistanceWarning(): String? = notes.firstOrNull { it.key == "ES" }?.value
}
