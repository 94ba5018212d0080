/*
 * Geometry helper for shared-modality zones that tests whether one lat/lng box lies inside another
 * and grows a box along its diagonal. Corners are converted through LatLngMapper into the type
 * SphericalUtil works with. Headings and offsets are computed on the sphere, and the results are
 * copied back into the app's own LatLng and LatLngBounds.
 */
package nl.ns.feature.welnetia.sharedmodality.zones

import com.google.maps.android.SphericalUtil
import nl.ns.component.common.mapper.LatLngMapper
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil

internal class LatLngBoundingBoxUtilImpl(
    private val mapper: LatLngMapper
) : LatLngBoundingBoxUtil {
    /**
     * smallBox counts as contained when both of its stored corners fall inside bigBox; no other
     * points are tested.
     */
    override fun contains(bigBox: LatLngBounds, smallBox: LatLngBounds): Boolean {
        return bigBox.contains(smallBox.southWest) && bigBox.contains(smallBox.northEast)
    }

    override fun increaseLatLngBounds(
        latLngBounds: LatLngBounds,
        diagonalSizeIncreaseInMeters: Double
    ): LatLngBounds {
        // Each corner moves outward along the diagonal by half the increase, so the diagonal grows
        // by diagonalSizeIncreaseInMeters and the result still contains the original bounds.
        val southWest = mapper.map(latLngBounds.southWest)
        val northEast = mapper.map(latLngBounds.northEast)
        // Adding 180 degrees to the heading toward the opposite corner points away from it. For
        // example, an increase of 200 m moves each corner 100 m outward.
        val southWestOffset = SphericalUtil.computeOffset(southWest, diagonalSizeIncreaseInMeters / 2.0, SphericalUtil.computeHeading(southWest, northEast) + 180.0)
        val northEastOffset = SphericalUtil.computeOffset(northEast, diagonalSizeIncreaseInMeters / 2.0, SphericalUtil.computeHeading(northEast, southWest) + 180.0)

        return LatLngBounds(
            LatLng(southWestOffset.latitude, southWestOffset.longitude),
            LatLng(northEastOffset.latitude, northEastOffset.longitude)
        )
    }
}
