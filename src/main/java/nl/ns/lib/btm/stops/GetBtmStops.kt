/*
 * Declares a suspending lookup of stops within a radius in meters of a point, returning them in a
 * Result.
 */
package nl.ns.lib.btm.stops

interface GetBtmStops {
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double,
        radiusInMeters: Int
    ): Result<List<BtmStop>>
}
