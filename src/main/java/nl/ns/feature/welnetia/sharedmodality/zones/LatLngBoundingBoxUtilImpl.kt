package nl.ns.feature.welnetia.sharedmodality.zones

import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt
import nl.ns.component.common.mapper.LatLngMapper
import nl.ns.component.map.ui.extensions.haversineDistanceM
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.coordinates.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil

internal class LatLngBoundingBoxUtilImpl(
    private val mapper: LatLngMapper
) : LatLngBoundingBoxUtil {
    /**
     * Both corners of smallBox must lie inside bigBox; for an axis-aligned box that means the
     * whole box fits.
     */
    override fun contains(bigBox: LatLngBounds, smallBox: LatLngBounds): Boolean {
        return bigBox.contains(smallBox.southWest) && bigBox.contains(smallBox.northEast)
    }

    override fun increaseLatLngBounds(
        latLngBounds: LatLngBounds,
        diagonalSizeIncreaseInMeters: Double
    ): LatLngBounds {
        val newDiagonalInMeters = mapper.map(latLngBounds.southWest).haversineDistanceM(mapper.map(latLngBounds.northEast)) + diagonalSizeIncreaseInMeters
        // The offset runs from the center along a diagonal, so it is not half the diagonal.
        // Example: a 1000 m diagonal grown by 200 m gives 1200 × √2 ≈ 1697 m to each corner.
        val offset = newDiagonalInMeters * sqrt(2.0)

        // Heading 225 degrees points south-west, 45 degrees points north-east
        val oldCenter = latLngBounds.getCenter()
        // Both corners are measured from the old center, so the result stays centered on it.
        val southWestOffset = SphericalUtil.computeOffset(mapper.map(oldCenter), offset, 225.0)
        val northEastOffset = SphericalUtil.computeOffset(mapper.map(oldCenter), offset, 45.0)

        return LatLngBounds(
            LatLng(southWestOffset.latitude, southWestOffset.longitude),
            LatLng(northEastOffset.latitude, northEastOffset.longitude)
        )
    }
}
