package nl.ns.android.util.map

import com.google.maps.android.SphericalUtil
import nl.ns.component.common.mapper.LatLngMapper
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.domain_common.model.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil

/**
 * A class for util functions for bounding boxes.
 */
class LatLngBoundingBoxUtilImpl(
    private val latLngMapper: LatLngMapper,
) : LatLngBoundingBoxUtil {
    /**
     * Returns whether [bigBox] contains both corners of [smallBox].
     */
    override fun contains(
        bigBox: LatLngBounds,
        smallBox: LatLngBounds,
    ): Boolean = bigBox.contains(smallBox.southWest) && bigBox.contains(smallBox.northEast)

    /**
     * Increase the size of [latLngBounds] by as much as diagonalSizeIncreaseInMeters in the form
     * of a shell.
     */
    override fun increaseLatLngBounds(
        latLngBounds: LatLngBounds,
        diagonalSizeIncreaseInMeters: Double,
    ): LatLngBounds {
        // Each corner moves outward along the diagonal by half the increase, so the diagonal grows
        // by diagonalSizeIncreaseInMeters and the result still contains the original bounds.
        val southWest = latLngMapper.map(latLngBounds.southWest)
        val northEast = latLngMapper.map(latLngBounds.northEast)
        val offsetSouthWest =
            SphericalUtil.computeOffset(
                southWest,
                diagonalSizeIncreaseInMeters / 2.0,
                SphericalUtil.computeHeading(southWest, northEast) + 180.0,
            )
        val offsetNorthEast =
            SphericalUtil.computeOffset(
                northEast,
                diagonalSizeIncreaseInMeters / 2.0,
                SphericalUtil.computeHeading(northEast, southWest) + 180.0,
            )
        return LatLngBounds(
            LatLng(offsetSouthWest.latitude, offsetSouthWest.longitude),
            LatLng(offsetNorthEast.latitude, offsetNorthEast.longitude),
        )
    }
}
