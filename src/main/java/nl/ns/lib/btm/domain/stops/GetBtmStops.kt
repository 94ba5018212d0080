/*
 * Finds stops within a radius of a point and reports failures inside the Result.
 */
package nl.ns.lib.btm.domain.stops

interface GetBtmStops {
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double,
        radiusInMeters: Int,
    ): Result<List<BtmStop>>
}
