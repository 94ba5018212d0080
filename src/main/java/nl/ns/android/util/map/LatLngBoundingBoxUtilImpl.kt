package nl.ns.android.util.map

import com.google.maps.android.SphericalUtil
import nl.ns.component.common.mapper.LatLngMapper
import nl.ns.component.map.ui.extensions.haversineDistanceM
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.domain_common.model.LatLngBounds
import nl.ns.lib.sharedmodality.domain.zones.LatLngBoundingBoxUtil
import kotlin.math.sqrt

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
        // The enlarged diagonal is scaled by sqrt(2), so a 1000 m diagonal plus 200 m becomes
        // about 1697 m, used as the distance from the center to each new corner.
        val incrementedDiagonalLengthInMeters = (
            haversineDistanceM(
                latLngMapper.map(latLngBounds.southWest),
                latLngMapper.map(latLngBounds.northEast),
            ) +
                diagonalSizeIncreaseInMeters
            ) * sqrt(2.0)
        val center = latLngBounds.center
        // Heading 225 degrees points south-west from the center, giving the new lower-left corner.
        val offsetSouthWest =
            SphericalUtil.computeOffset(
                latLngMapper.map(center),
                incrementedDiagonalLengthInMeters,
                225.0,
            )
        // Heading 45 degrees points north-east, the mirror of the south-west offset, so the result
        // stays centered on the original bounds.
        val offsetNorthEast =
            SphericalUtil.computeOffset(
                latLngMapper.map(center),
                incrementedDiagonalLengthInMeters,
                45.0,
            )
        return LatLngBounds(
            LatLng(offsetSouthWest.latitude, offsetSouthWest.longitude),
            LatLng(offsetNorthEast.latitude, offsetNorthEast.longitude),
        )
    }
}
