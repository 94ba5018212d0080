/*
 * Describes a styled map zone built from polygons with optional messages; a point lies in the zone
 * when any of its polygons contains it.
 */
package nl.ns.component.map.model

import nl.ns.lib.domain_common.model.LatLng as NsLatLng

data class ZoneUiModel(
    val type: ZoneUIModelType,
    val zoneId: String,
    val fillColor: String,
    val strokeColor: String,
    val zIndex: Int,
    val polygons: List<ZonePolygon>,
    val zoneInteractionMessage: ZoneInfo?,
    val zoneLocationAwareMessage: ZoneInfo?,
) {
    companion object {
        /**
         * Highest zIndex among containing zones that have a message wins; if zones with zIndex 1
         * and 3 both match, the zIndex 3 zone's message is returned, and ties keep the first.
         */
        fun List<ZoneUiModel>.getLocationAwareMessage(location: NsLatLng): ZoneInfo? =
            filter { it.zoneLocationAwareMessage != null }
                .filter { it.contains(location) }
                .maxByOrNull(ZoneUiModel::zIndex)
                ?.zoneLocationAwareMessage

        /**
         * Takes the first containing polygon with a parking mode in list order, ignoring zIndex.
         */
        fun List<ZoneUiModel>.getParkingMode(location: NsLatLng): ZoneParkingMode? =
            this.flatMap { it.polygons }
                .filter { it.zoneParkingMode != null }
                .firstOrNull { it.contains(location) }
                ?.zoneParkingMode
    }

    operator fun contains(location: NsLatLng) = polygons.any { it.contains(location) }

    override fun equals(other: Any?): Boolean {
        if (other !is ZoneUiModel) return false

        // Compares id, polygon count and hole counts per index, not coordinates.
        return zoneId == other.zoneId
                && polygons.size == other.polygons.size
                && polygons.indices.all { index ->
            polygons[index].holesCoordinates.size == other.polygons[index].holesCoordinates.size
        }
    }

    override fun hashCode() = zoneId.hashCode()
}
