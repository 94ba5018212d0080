/*
 * Turns a V3 zone specification into map zones and zone markers. mapZonesV3 flattens every zone
 * collection into one ZoneModel per polygon, copying the collection's type, colours, z-index and
 * messages onto each model. mapZoneMarkers flattens every collection's markers into ZoneMarkers
 * and links each marker to the first of that collection's polygons whose envelope contains it.
 * Both public functions return an empty list for a null specification.
 */
package nl.ns.feature.welnetia.map.zones

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.map.domain.PolygonCoordinates
import nl.ns.lib.map.domain.ZoneInfo
import nl.ns.lib.map.domain.ZoneModel
import nl.ns.lib.map.domain.ZoneModelType
import nl.ns.lib.map.domain.ZoneParkingMode
import nl.ns.lib.map.domain.ZonePolygon
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneCollectionV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneMessageV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZoneTypeV3
import nl.ns.lib.sharedmodality.domain.zones.model.ZonesSpecificationV3

object ZoneAndMarkerMapper {

    /**
     * Example: a collection with three polygons yields three ZoneModels that differ only in id and
     * polygon geometry.
     */
    private fun mapZoneCollection(zoneCollection: ZoneCollectionV3): List<ZoneModel> {
        val type = zoneCollection.type.toZoneModelType()
        val zIndex = zoneCollection.zIndex

        return zoneCollection.zonePolygons.map { polygon ->
            val id = polygon.id
            val fillColor = zoneCollection.fillColor
            val strokeColor = zoneCollection.strokeColor
            // The model id and the polygon id are both the source polygon's id.
            val zonePolygonId = polygon.id
            val coordinates = polygon.coordinates.map { PolygonCoordinates(it.lat, it.lng) }
            // Each hole is its own coordinate ring, so the rings are kept as a nested list.
            val holesCoordinates = polygon.holesCoordinates.map { holes ->
                holes.map { PolygonCoordinates(it.lat, it.lng) }
            }
            val mappedParking = polygon.parkingMode?.let {
                ZoneParkingMode(it.code, it.message)
            }

            // Shadows the lambda parameter from here on; each model carries exactly one polygon.
            val polygon = listOf(
                ZonePolygon(
                    id = zonePolygonId,
                    coordinates = coordinates,
                    holesCoordinates = holesCoordinates,
                    zoneParkingMode = mappedParking
                )
            )

            val messages = zoneCollection.messages
            val zoneInteraction = messages?.zoneInteraction.toZoneInfo()
            val locationAware = messages?.locationAware.toZoneInfo()

            ZoneModel(
                zoneModelType = type,
                id = id,
                fillColor = fillColor,
                strokeColor = strokeColor,
                zIndex = zIndex,
                zonePolygons = polygon,
                zoneInteraction = zoneInteraction,
                locationAware = locationAware,
            )
        }
    }

    /**
     * Keeps absence: a missing message becomes a null ZoneInfo rather than an empty one.
     */
    private fun ZoneMessageV3?.toZoneInfo(): ZoneInfo? = if (this == null) {
        null
    } else {
        ZoneInfo(title, text)
    }

    /**
     * Maps each ZoneTypeV3 value to the ZoneModelType of the same name.
     */
    private fun ZoneTypeV3.toZoneModelType(): ZoneModelType = when (this) {
        ZoneTypeV3.PARKING_ZONE -> ZoneModelType.PARKING_ZONE
        ZoneTypeV3.NON_PARKING_ZONE -> ZoneModelType.NON_PARKING_ZONE
        ZoneTypeV3.SPEED_LIMIT_ZONE -> ZoneModelType.SPEED_LIMIT_ZONE
        ZoneTypeV3.OPERATIONAL_ZONE -> ZoneModelType.OPERATIONAL_ZONE
        ZoneTypeV3.NON_OPERATIONAL_ZONE -> ZoneModelType.NON_OPERATIONAL_ZONE
        ZoneTypeV3.UNKNOWN -> ZoneModelType.UNKNOWN
    }

    fun mapZoneMarkers(zonesSpecification: ZonesSpecificationV3?): List<ZoneMarker> {
        if (zonesSpecification == null) {
            return emptyList()
        }
        return zonesSpecification.zoneCollections.flatMap { zoneCollection ->
            val type = zoneCollection.type.toZoneModelType()
            zoneCollection.zoneMarkers.map { marker ->
                val latLng = LatLng(marker.lat, marker.lng)
                // Only polygons of the same collection are searched. Where envelopes overlap, the
                // earliest polygon wins, and a marker outside every envelope gets a null zoneId.
                val containingPolygon = zoneCollection.zonePolygons.firstOrNull { polygon ->
                    polygon.envelope.contains(latLng)
                }
                val zoneId = containingPolygon?.id

                // A null label becomes an empty name.
                ZoneMarker(
                    zoneType = type,
                    name = marker.label ?: "",
                    lat = marker.lat,
                    long = marker.lng,
                    itemId = marker.id,
                    zoneId = zoneId,
                    nessieIconName = marker.nessieIconName,
                )
            }
        }
    }

    fun mapZonesV3(zonesSpecification: ZonesSpecificationV3?): List<ZoneModel> {
        if (zonesSpecification == null) {
            return emptyList()
        }
        return zonesSpecification.zoneCollections.flatMap { mapZoneCollection(it) }
    }
}
