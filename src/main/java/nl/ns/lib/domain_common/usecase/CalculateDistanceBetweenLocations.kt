package nl.ns.lib.domain_common.usecase

import nl.ns.lib.domain_common.model.LatLng

/**
 * Calculate the distance between two geographical locations.
 */
interface CalculateDistanceBetweenLocations {
    /**
     * Argument order is not constrained here; callers should not rely on a particular unit beyond
     * the returned Float.
     */
    operator fun invoke(one: LatLng, other: LatLng): Float
}
